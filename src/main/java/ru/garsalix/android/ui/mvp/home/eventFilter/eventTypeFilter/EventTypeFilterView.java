package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter;

import java.util.List;

import ru.garsalix.android.domain.model.realm.SortType;
import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Интерфейс для взаимодействия с Activity фрагментами
 */
public interface EventTypeFilterView extends BaseView {
    /**
     * Отображает список типов сортировки событий
     */
    void showSortTypeList(List<SortType> sortTypeList);

    /**
     * Показывает progressBar
     */
    @Override
    void showProgress();

    /**
     * Прячет progressBar
     */
    @Override
    void hideProgress();
}
