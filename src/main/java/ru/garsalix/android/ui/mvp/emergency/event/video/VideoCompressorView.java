package ru.garsalix.android.ui.mvp.emergency.event.video;

import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * View видео-компрессора
 */
public interface VideoCompressorView extends BaseView {

}
