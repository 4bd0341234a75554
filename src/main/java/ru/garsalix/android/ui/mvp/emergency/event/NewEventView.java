/*
 * Declares seven view callbacks on top of BaseView. NewEventView$$State implements each one,
 * forwarding the call to attached views and queuing it while none is attached.
 */
package ru.garsalix.android.ui.mvp.emergency.event;

import java.util.List;

import retrofit2.Call;

import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.video.VideoData;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface NewEventView extends BaseView {

    void updateVideoProgress(long uniqueVideoId, int percentage);

    void videoUploaded(long uniqueVideoId, int serverId);

    void videoUploadFailed(long uniqueVideoId);

    void onCheckedVideoFilesOnServer(List<Integer> liveVideoIds);

    void saveVideoCall(int position, Call<ServerResponse<VideoData>> call);

    void updateLimits();

    void sendEventSuccessful();
}
