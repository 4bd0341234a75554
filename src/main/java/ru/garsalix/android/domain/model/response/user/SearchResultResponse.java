/*
 * Holds one page of search results and a flag for whether another page follows; that flag's getter
 * is named isHasNextPage.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.response.SearchResult;

public class SearchResultResponse implements Serializable {

    private List<SearchResult> searchResult;
    private boolean hasNextPage;

    public List<SearchResult> getSearchResult() {
        return searchResult;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
