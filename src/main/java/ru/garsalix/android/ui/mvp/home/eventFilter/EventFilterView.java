package ru.garsalix.android.ui.mvp.home.eventFilter;

import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Интерфейс для взаимодействия с Activity фрагментами
 */
public interface EventFilterView extends BaseView {
}
