package com.baijiayun.videoplayer.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.player.VideoPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * State of a video screen that outlives its views: the album, the drag limit and the sign and
 * visitor points, which it watches on the player's position.
 */
public class VideoPlayViewModel extends ViewModel {
    private final MutableLiveData<SignModel> showSignDialog = new MutableLiveData<>();
    private final MutableLiveData<VisitorModel> showVisitorDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> albumError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> albumReady = new MutableLiveData<>();
    private final MutableLiveData<Boolean> albumUpdate = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Sign points already asked for, by their seconds. */
    private final Set<Integer> signedSeconds = new HashSet<>();

    private List<AlbumInfoModel> albumInfoModelList = new ArrayList<>();
    private List<SignModel> signModelList = new ArrayList<>();
    private VisitorModel visitorModel = new VisitorModel();
    private String albumNo;
    private int defaultAlbumIndex;
    /** The furthest position a drag may reach; -1 until the first drag. */
    private int cacheTime = -1;

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setDefaultAlbumIndex(int defaultAlbumIndex) {
        this.defaultAlbumIndex = defaultAlbumIndex;
    }

    public void setAlbumNo(String albumNo) {
        this.albumNo = albumNo;
    }

    public void setVisitorModel(VisitorModel visitorModel) {
        this.visitorModel = visitorModel;
    }

    public void setSignModelList(List<SignModel> signModelList) {
        this.signModelList = signModelList;
    }

    public List<AlbumInfoModel> getAlbumInfoModelList() {
        return albumInfoModelList;
    }

    /**
     * Asks for the play info of video videoId in album albumNo. Album play info comes from the
     * SDK's album service, which can't be had, so the request fails with albumError.
     */
    public void getPlayInfoByAlbum(Context context, String albumNo, String videoId, boolean isFirst) {
        albumError.setValue(true);
    }

    /**
     * Watches the player's position: a sign point is asked for once when play reaches it, and the
     * visitor dialog comes when play reaches the end of the trial, which pauses play. A playback
     * room (isPlayback) has no sign points.
     */
    public void subscribe(LifecycleOwner owner, VideoPlayer player, boolean isPlayback) {
        disposables.clear();
        disposables.add(player.getObservableOfPlayingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (!isPlayback && signModelList != null) {
                        for (SignModel sign : signModelList) {
                            if (time >= sign.seconds && signedSeconds.add(sign.seconds)) {
                                showSignDialog.setValue(sign);
                            }
                        }
                    }
                    if (visitorModel != null && visitorModel.seconds > 0 && time >= visitorModel.seconds) {
                        player.pause();
                        showVisitorDialog.setValue(visitorModel);
                    }
                }));
    }

    public LiveData<SignModel> getShowSignDialog() {
        return showSignDialog;
    }

    public LiveData<VisitorModel> getShowVisitorDialog() {
        return showVisitorDialog;
    }

    public LiveData<Boolean> getAlbumError() {
        return albumError;
    }

    public LiveData<Boolean> getAlbumReady() {
        return albumReady;
    }

    public LiveData<Boolean> getAlbumUpdate() {
        return albumUpdate;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
