/*
 * Plays one video inside a player screen, either a downloaded file or an online item from an album
 * list, and surrounds it with course info, tabs, in-video quizzes, sign and visitor dialogs,
 * key-frame markers, comments and a rating flow. onCreate inflates the layout, wires the player's
 * component events in initView, subscribes to player status and playing time, picks the
 * orientation, and then hooks the view model's LiveData in initDataModel. albumItemList and
 * currentAlbumIndex are shared state: player events, playback completion and view-model updates
 * change one or both and then call startVideo or switchTargetVideo. Backing out from portrait, or
 * when screen toggling is off, first asks the server whether the subject was already rated, and
 * then shows either a rating popup or an exit confirmation. The isExit flag makes the popup's
 * submit or cancel close the activity. onDestroy disposes subscriptions, removes the comment and
 * dialog fragments, and uploads the study record.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui._custom.BaseFragmentAdapter;
import com.baijiayun.videoplayer.ui._custom.PlaylistFragment;
import com.baijiayun.videoplayer.ui._custom.YcPlayerEvent;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.component.HorseLampComponent;
import com.baijiayun.videoplayer.ui.component.KeyFrameComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoPlayBinding;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.utils.PiPHelper;
import com.baijiayun.videoplayer.ui.videoplayer.CommentFragment;
import com.baijiayun.videoplayer.ui.videoplayer.CommentPresenter;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog;
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment;
import com.drake.net.Net;
import com.drake.net.request.BodyRequest;
import com.hjq.toast.Toaster;
import com.loper7.tab_expand.text.BaseText;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.ralbeno.common.CommonApplication;
import com.ralbeno.common.bean.ClassroomInfo;
import com.ralbeno.common.delegate.StudyRecordDelegate;
import com.ralbeno.common.ext.BaseCommonExtKt;
import com.ralbeno.common.ui.RatingLandPopupView;
import com.ralbeno.common.ui.RatingPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VideoPlayActivity extends BaseActivity {
    /**
     * View binding set at the start of onCreate; every other method that touches binding views
     * runs after that.
     */
    private BjyPbActivityVideoPlayBinding binding;

    /**
     * Created lazily by showPiP and registered as a lifecycle observer. It stays null until the
     * first picture-in-picture request, so onActivityResult and onDestroy null-check it.
     */
    private PiPHelper pipHelper;

    /**
     * Obtained through ViewModelProvider with this activity as owner, so it is retained across
     * configuration changes.
     */
    private VideoPlayViewModel videoPlayViewModel;
    /**
     * The same instance is stored in the inherited baseVideoView by initView.
     */
    private BJYVideoView videoView;
    private SignDialogFragment signDialogFragment;
    /**
     * Rebuilt for each prepared video: dismissVideoQuizDlg nulls it whenever a new quiz list
     * arrives. checkShowVideoQuizWithDuration does nothing while it is null.
     */
    private VideoQuizDialogFragment videoQuizDialogFragment;

    private CustomUserDialog customUserDialog;

    private FrameLayout commentContainer;
    private CommentFragment commentFragment;

    /**
     * Key-frame subscription, disposed and replaced every time a video reaches the prepared state.
     */
    private Disposable disposeOfKeyFrame;
    /**
     * Playing-time subscription, kept outside compositeDisposable and disposed explicitly in
     * onDestroy.
     */
    private Disposable disposeOfPlayingTime;

    private Disposable ratingDisposable;

    private DragControllerDialog dragControllerDialog;

    private VideoAlbumDialogFragment videoAlbumDialogFragment;

    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Backing list for the view pager. The comment fragment is appended to it in
     * initVideoAssociatedFeatures, followed by notifyDataSetChanged.
     */
    private List<BaseFragmentAdapter.Fragments> fragmentList;

    /**
     * Study-time recorder: recording starts on STATE_STARTED and stops on STATE_PAUSED.
     */
    private StudyRecordDelegate delegate;
    private ClassroomInfo classroomInfo;
    private Disposable getRatingDisposable;
    /**
     * Passed to the PlaylistFragment built in onCreate.
     */
    private int subjectType = 2;
    private int subjectId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        videoPlayViewModel = new ViewModelProvider(this).get(VideoPlayViewModel.class);
        rootContainer = binding.videoRootContainer;
        // initView must run before subscribe, because subscribe reads the observables of the
        // videoView that initView looks up.
        initView();
        subscribe();

        // When the config leaves the orientation unset, landscape is the default.
        if (videoPlayerConfig.isLandscape != null) {
            isLandscape = videoPlayerConfig.isLandscape;
        } else
            isLandscape = true;
        // Portrait is chosen only when the config asks for it and there is no album number; any
        // album forces landscape. For example, isLandscape false with albumNo "X1" still gives
        // landscape.
        if (!isLandscape && TextUtils.isEmpty(albumNo)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestLayout(false);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            requestLayout(true);
        }
        // Runs after initView because its observers call startVideo and switchTargetVideo, which
        // both use videoView or the player.
        initDataModel();

        classroomInfo = (ClassroomInfo) getIntent().getSerializableExtra("classroomInfo");
        // An empty ClassroomInfo replaces a missing extra, so the later getSubjectId calls in the
        // rating requests have an object to read.
        if (classroomInfo == null) {
            classroomInfo = new ClassroomInfo();
        }
        delegate = new StudyRecordDelegate(this, classroomInfo.getSubjectId());
        binding.tvTitle.setText(classroomInfo.getTitle());
        binding.tvTeacher.setText(classroomInfo.getTeacher());
        Glide.with(binding.ivTeacherAvatar)
                .load(classroomInfo.getAvatar())
                .into(binding.ivTeacherAvatar);


        fragmentList = new ArrayList<>();
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setSubjectType(subjectType);
        // The next callback restarts this activity in online mode. It copies videoId, token,
        // subjectId and the player config from the current intent, then finishes the current
        // instance.
        fragment.setNextCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(VideoPlayActivity.this, VideoPlayActivity.class);
                intent.putExtra("isOffline", false);
                intent.putExtra("videoId", getIntent().getLongExtra("videoId", 0));
                intent.putExtra("token", getIntent().getStringExtra("token"));
                intent.putExtra("subjectId", getIntent().getStringExtra("subjectId"));
                Serializable serializableExtra = getIntent().getSerializableExtra("videoPlayerConfig");
                VideoPlayerConfig config = null;
                if (serializableExtra != null) {
                    config = (VideoPlayerConfig) serializableExtra;
                }
                // Falls back to a default config when the extra is absent, so the new activity
                // always receives one.
                if (config == null) {
                    config = new VideoPlayerConfig();
                }
                intent.putExtra("videoPlayerConfig", config);
                startActivity(intent);
                finish();
                return null;
            }
        });

        BaseText baseText = new BaseText();
        baseText.bindTabLayout(binding.tabLayout);
        // Selected and unselected tabs share the 14f text size; only the selected tab is bold.
        baseText.setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(14f).bind();

        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.vp.setAdapter(fragmentAdapter);
        binding.tabLayout.setupWithViewPager(binding.vp);
        // Keeps up to ten pages on each side alive, so tab fragments are not recreated when
        // switching pages.
        binding.vp.setOffscreenPageLimit(10);

        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void initView() {
        // One lookup feeds both the inherited baseVideoView and the local videoView field.
        baseVideoView = videoView = findViewById(com.baijiayun.videoplayer.ui.R.id.bjyvideoview);

        // Attaches the inherited player to the view before the horse-lamp component and the event
        // listener are added.
        videoView.initPlayer(bjyVideoPlayer);
        initHorseLamp();
        videoView.setComponentEventListener((eventKey, bundle) -> {
            switch (eventKey) {
                // 下一个视频
                case -80044:
                    // Clamped at the last index. With 3 items at index 2, the index stays 2 and
                    // the same item is loaded again.
                    currentAlbumIndex = Math.min(currentAlbumIndex + 1, albumItemList.size() - 1);
                    switchTargetVideo();
                    break;
                // 上一个视频
                case -80043:
                    // Clamped at 0, so "previous" on the first item reloads it.
                    currentAlbumIndex = Math.max(0, currentAlbumIndex - 1);
                    switchTargetVideo();
                    break;
                // 全屏切换/返回
                case -80007:
                    // In landscape with toggling allowed, this only drops to portrait. Otherwise
                    // it takes the same path as the back key, including the rating check.
                    if (isLandscape && videoPlayerConfig.enableToggleScreen)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else
                        onBackPressed();
                    break;
                // 横竖屏切换
                case -80006:
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // 下载
                case YcPlayerEvent.KEY_DOWNLOAD:
                    Toast.makeText(this, "KEY_DOWNLOAD", Toast.LENGTH_SHORT).show();
                    break;
                // 画中画开关
                case -80048:
                    // The boolean under "bool_data" selects entering or leaving
                    // picture-in-picture.
                    boolean isEnterPiP = bundle.getBoolean("bool_data");
                    if (isEnterPiP) {
                        showPiP();
                    } else {
                        pipHelper.dismiss();
                    }
                    break;
                // 专辑按钮点击
                case -80046:
                    // The album dialog is built once and reused. Tapping an item sets
                    // currentAlbumIndex and switches the video; pressing the button again while
                    // the dialog is visible closes it.
                    if (videoAlbumDialogFragment == null) {
                        videoAlbumDialogFragment = new VideoAlbumDialogFragment(albumItemList, true);
                        videoAlbumDialogFragment.setOnAlbumItemClickListener(itemIndex -> {
                            currentAlbumIndex = itemIndex;
                            switchTargetVideo();
                        });
                    }
                    if (videoAlbumDialogFragment.isVisible()) {
                        videoAlbumDialogFragment.dismiss();
                    } else {
                        showDialogFragment(videoAlbumDialogFragment);
                        // Called after showing so the list reflects the index that is playing now.
                        videoAlbumDialogFragment.updateList(currentAlbumIndex);
                    }

                    break;
                // 评价
                case YcPlayerEvent.KEY_RATING:
                    requestRating();
                    break;
                // 拖动进度
                case -80002:
                    int seekTime = bundle.getInt("int_data");
                    // A cache time of -1 means no position is recorded yet, so the first drag
                    // stores the current position as the furthest allowed point.
                    if (videoPlayViewModel.getCacheTime() == -1) {
                        videoPlayViewModel.setCacheTime(bjyVideoPlayer.getCurrentPosition());
                    }
                    // When the drag is blocked, the bundle's target is rewritten to the cached
                    // position. Example: playing at 120, dragging to 300 with dragging disabled
                    // caches 120; since 300 > 120 the dialog shows and int_data becomes 120.
                    if (checkDragControllerDialog(seekTime)) {
                        bundle.putInt("int_data", videoPlayViewModel.getCacheTime());
                    }
                    break;
                default:
                    break;
            }
        });
        videoView.sendCustomEvent(YcPlayerEvent.KEY_PB_ICON_HIDE, null);
        // Starts playback as the last step of initView; with an empty album list nothing starts
        // until the album-ready observer calls startVideo again.
        startVideo();
    }

    private void requestRating() {
        // Runs on the io scheduler and delivers on the main thread. A server answer of 1 means
        // already rated and is turned into an IOException, so the error branch toasts its message;
        // any other answer fetches the comment options for the popup.
        getRatingDisposable = Observable.fromCallable(() -> {
                    BodyRequest post = Net.post("/api/subject/isComment");
                    post.json(new Pair<>("subject_id", classroomInfo.getSubjectId()));
                    int isComment = post.execute(Integer.class);
                    if (isComment == 1) {
                        throw new IOException("已完成评价，无需再次评价");
                    } else {//请求数据
                        // Returns a raw List, which the popup methods receive as List<String>.
                        return Net.post("/api/subject/getCommentData").execute(List.class);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The popup layout follows the current orientation.
                    if (isLandscape) {
                        showLandscapeRatingPopup(list);
                    } else {
                        showRatingPopup(list);
                    }

                }, throwable -> {
                    Toaster.show(throwable.getMessage());
                });
    }

    /**
     * Portrait rating popup that cannot be closed by an outside tap or the back key. Cancel
     * finishes the activity only when the rating was started from onBackPressed.
     */
    private void showRatingPopup(List<String> list) {
        RatingPopupView ratingPopupView = new RatingPopupView(this, list, (score, comment, advice) -> {
            VideoPlayActivity.this.fetchRating(score, comment, advice);
            return null;
        });

        ratingPopupView.setOnCancel(() -> {
            if (isExit) {
                finish();
            }
            return null;
        });
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(ratingPopupView).show();
    }

    /**
     * Landscape rating popup anchored to the right edge; back cannot close it, and a submit goes
     * through fetchRating like the portrait popup.
     */
    private void showLandscapeRatingPopup(List<String> list) {
        RatingLandPopupView ratingPopupView = new RatingLandPopupView(this, list, (score, comment, advice) -> {
            fetchRating(score, comment, advice);
            return null;
        });

        new XPopup.Builder(this).dismissOnBackPressed(false)
                .popupPosition(PopupPosition.Right)
                .asCustom(ratingPopupView).show();
    }

    /**
     * Posts score, comment and advice for the current subject. Success shows a success toast and
     * failure toasts the error; in both cases the activity finishes when isExit is set.
     */
    private void fetchRating(Integer score, String comment, String advice) {
        Log.d("VideoPlayActivity", "fetchRating - 0:" + score + "  1:" + comment + "  2:" + advice);
        ratingDisposable = Observable.fromCallable(() -> {


                    BodyRequest post = Net.post("/api/subject/comment");
                    post.json(new Pair<>("subject_id", classroomInfo.getSubjectId()),
                            new Pair<>("score", score),
                            new Pair<>("comment", comment),
                            new Pair<>("advice", advice)
                    );

                    return post.execute(String.class);

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    BaseCommonExtKt.showToastStyleToSuccess("提交成功！");
                    if (isExit) {
                        finish();
                    }
                }, throwable -> {
                    Toaster.show(throwable.getMessage());
                    if (isExit) {
                        finish();
                    }
                });
        // Tracked in the shared compositeDisposable rather than disposed by name in onDestroy.
        compositeDisposable.add(ratingDisposable);

    }

    private void initHorseLamp() {
        // Registers the component under a fixed key, then passes the whole player config to the
        // view under "videoConfig" in a pooled bundle.
        videoView.addComponent("horse_lamp_component", new HorseLampComponent(this));
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("videoConfig", videoPlayerConfig);
        videoView.sendCustomEvent(-80049, bundle);
    }

    /**
     * 开始播放视频
     */
    private void startVideo() {
        //离线模式，播放本地视频
        if (getIntent().getBooleanExtra("isOffline", false)) {
            // Offline mode takes precedence over any album list and plays the DownloadModel passed
            // in the intent.
            videoView.setupLocalVideoWithDownloadModel((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"));
        }

        //在线播放
        else if (!albumItemList.isEmpty()) {     //专辑或点播
            // The index is taken modulo the list size to stay in range; index 5 with 3 items plays
            // item 2.
            videoView.setupOnlineVideoWithId(albumItemList.get(currentAlbumIndex % albumItemList.size()).videoUnique, albumItemList.get(currentAlbumIndex % albumItemList.size()).playerToken);
        }
    }

    /**
     * 切换目标视频
     */
    private void switchTargetVideo() {
        // Precondition: albumItemList must be non-empty, since the index is taken modulo its size.
        int index = currentAlbumIndex % albumItemList.size();
        String playToken = this.albumItemList.get(index).playerToken;
        long videoId = this.albumItemList.get(index).videoUnique;
        // An item without a player token asks the view model to fetch play info. The album-update
        // observer then replaces the list and calls this method again.
        if (TextUtils.isEmpty(playToken)) {
            videoPlayViewModel.getPlayInfoByAlbum(this, albumNo, String.valueOf(videoId), false);
        } else {
            // Stops the current video before loading the new one on the same player.
            bjyVideoPlayer.stop();
            bjyVideoPlayer.setupOnlineVideoWithId(videoId, playToken);
        }
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        compositeDisposable.add(videoView.getObservableVideoStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoStatus -> {
                    switch (videoStatus) {
                        case STATE_PREPARED:
                            // Screen capture is blocked only when the player reports that
                            // prevention is enabled.
                            if (bjyVideoPlayer.isEnablePreventScreenCapture())
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            // Quizzes, key frames and comments are reloaded for each video as it
                            // becomes prepared.
                            initVideoAssociatedFeatures();

                            // -1 is sent when there is nothing to step to. Otherwise the position
                            // is sent; with 4 items, index 3 gives 2 and index 1 gives 1.
                            if (albumItemList.size() <= 1) {
                                videoView.sendCustomEvent(-80045, BundlePool.obtain(-1));
                            } else {
                                // 0：第一个，1：中间，2：最后一个
                                int btnType = currentAlbumIndex == 0 ? 0 : ((currentAlbumIndex == albumItemList.size() - 1) ? 2 : 1);
                                videoView.sendCustomEvent(-80045, BundlePool.obtain(btnType));
                            }
                            // The album button is enabled only when there is an album number and
                            // the list is non-empty.
                            videoView.updateAlbumBtnWhenPrepared(!TextUtils.isEmpty(albumNo) && albumItemList.size() > 0 ? true : false, true);

                            break;
                        case STATE_STARTED:
                            if (delegate != null) {
                                delegate.startRecording();
                            }
                            break;
                        case STATE_PAUSED:
                            if (delegate != null) {
                                delegate.stopRecording();
                            }
                            break;
                        case STATE_PLAYBACK_COMPLETED:
                            if (!albumItemList.isEmpty()) {
                                // Completion wraps around: with 3 items, index 2 moves to 0, so
                                // the album loops.
                                currentAlbumIndex = (currentAlbumIndex + 1) % albumItemList.size();
                                switchTargetVideo();
                            }
                            break;
                    }
                }));
        disposeOfPlayingTime = videoView.getObservablePlayingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // The quiz check runs on every time tick, before the background-audio early
                    // return.
                    checkShowVideoQuizWithDuration(time);
                    if (!videoPlayerConfig.supportBackgroundAudio) return;
                    // Times are scaled by 1000 before updatePlayTime, matching notificationSeekTo,
                    // which divides by 1000. At the end the position is reported as 0: duration
                    // 600 and time 600 give (0, 600000), time 30 gives (30000, 600000).
                    if (time == bjyVideoPlayer.getDuration()) {
                        updatePlayTime(0, (long) bjyVideoPlayer.getDuration() * 1000);
                    } else {
                        updatePlayTime((long) time * 1000, (long) bjyVideoPlayer.getDuration() * 1000);
                    }
                });
    }


    /**
     * 取得由Activity们传递下来的数据
     */
    @Override
    protected void parseSerializableExtra() {
        super.parseSerializableExtra();
        long videoId = getIntent().getLongExtra("videoId", 0);
        String videoToken = getIntent().getStringExtra("token");
        // A lone video becomes a one-item album only when both id and token are present and no
        // album list exists yet.
        if (videoId != 0 && !TextUtils.isEmpty(videoToken) && albumItemList.isEmpty()) {
            AlbumInfoModel albumInfoModel = new AlbumInfoModel();
            albumInfoModel.videoUnique = videoId;
            albumInfoModel.playerToken = videoToken;
            albumItemList.add(albumInfoModel);
        }
        albumNo = getIntent().getStringExtra("album_no");
    }

    private void initDataModel() {
        // Seeds the view model with the starting index and album number. Null visitor and sign
        // settings in the config become empty defaults.
        videoPlayViewModel.setDefaultAlbumIndex(currentAlbumIndex);
        videoPlayViewModel.setAlbumNo(albumNo);
        videoPlayViewModel.setVisitorModel(videoPlayerConfig.visitorModel == null ? new VisitorModel() : videoPlayerConfig.visitorModel);
        videoPlayViewModel.setSignModelList(videoPlayerConfig.signModelList == null ? new ArrayList<>() : videoPlayerConfig.signModelList);
        // The view-model subscription is attached before any observers are registered below.
        videoPlayViewModel.subscribe(this, bjyVideoPlayer, false);
        videoPlayViewModel.getShowSignDialog().observe(this, signModel -> {
            if (signModel != null) {
                // One sign dialog instance is created on first use and reused for later signs.
                if (signDialogFragment == null)
                    signDialogFragment = new SignDialogFragment();
                videoView.sendCustomEvent(-80002, BundlePool.obtain("int_data", Integer.valueOf(signModel.seconds)));
                showDialogFragment(signDialogFragment);
            }
        });
        videoPlayViewModel.getShowVisitorDialog().observe(this, visitorModel -> {
            if (visitorModel != null) {
                if (customUserDialog == null)
                    customUserDialog = new CustomUserDialog();
                videoView.sendCustomEvent(-80002, BundlePool.obtain("int_data", Integer.valueOf(visitorModel.seconds)));
                // The visitor dialog is reused but its arguments are replaced on each show. Both
                // buttons call the globally registered visitor listener with the dialog and the
                // player.
                customUserDialog.setArguments(BundlePool.obtain("CustomUserDialog", visitorModel));
                customUserDialog.setOnNegativeClickListener((View v) -> {
                    CallbackManager.getInstance().getVisitorListener().onNavigateClick(customUserDialog, bjyVideoPlayer);
                });
                customUserDialog.setOnPositiveClickListener((View v) -> {
                    CallbackManager.getInstance().getVisitorListener().onPositiveClick(customUserDialog, bjyVideoPlayer);
                });
                customUserDialog.show(getSupportFragmentManager(), "CustomUserDialog");
            }
        });
        videoPlayViewModel.getAlbumError().observe(this, ok -> {
            if (ok != null) {
                // Load failure forces landscape, shows a failure toast and closes the screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Toaster.show("视频播放失败");
                finish();
            }
        });
        videoPlayViewModel.getAlbumReady().observe(this, ok -> {
            if (ok != null) {
                // The loaded list replaces both the activity's list and the config's copy before
                // playback starts.
                videoPlayerConfig.albumItemDataList = albumItemList = videoPlayViewModel.getAlbumInfoModelList();
                startVideo();
            }
        });
        videoPlayViewModel.getAlbumUpdate().observe(this, ok -> {
            if (ok != null) {
                // Same list replacement as album-ready, but it switches the video instead of
                // starting one, completing the token fetch begun in switchTargetVideo.
                videoPlayerConfig.albumItemDataList = albumItemList = videoPlayViewModel.getAlbumInfoModelList();
                switchTargetVideo();
            }
        });
    }

    /**
     * 禁止拖动时，拖动超过已播放进度则弹窗提示
     */

    private boolean checkDragControllerDialog(int currentTimeVideo) {
        // Returns true only when dragging is disabled and the target lies past the cached
        // position. The dialog instance is reused, with its arguments reset on each show.
        if (!videoPlayerConfig.enableDragController && currentTimeVideo > videoPlayViewModel.getCacheTime()) {
            if (dragControllerDialog == null) {
                dragControllerDialog = new DragControllerDialog();
            }
            dragControllerDialog.setArguments(BundlePool.obtain("CustomUserDialog", videoPlayerConfig.dragControllerModel));
            dragControllerDialog.show(getSupportFragmentManager(), "DragControllerDialog");
            // The positive button closes the dialog, then passes the drag settings to the global
            // drag consumer.
            dragControllerDialog.setOnPositiveClickListener((View v) -> {
                dragControllerDialog.dismissAllowingStateLoss();
                CallbackManager.getInstance().getDragConsumer().accept(videoPlayerConfig.dragControllerModel);
            });
            return true;
        }
        return false;
    }

    private void initVideoAssociatedFeatures() {
        // dismissVideoQuizDlg always clears the old dialog first, so a video with an empty quiz
        // list leaves no quiz active. Otherwise a fresh dialog is built, because the field was
        // just set to null.
        bjyVideoPlayer.getVideoQuizList(String.valueOf(videoView.getVideoId()), videoPlayerConfig.userId, videoView.getToken(), list -> {

            dismissVideoQuizDlg();
            if (list.isEmpty()) {
                return;
            }

            if (videoQuizDialogFragment == null)
                videoQuizDialogFragment = new VideoQuizDialogFragment(new VideoQuizDialogFragment.SubmitClickListener() {
                    @Override
                    public void skip(VideoQuizAnswerModel result) {
                        result.token = videoView.getToken();
                        result.userName = videoPlayerConfig.userName;
                        result.userNumber = videoPlayerConfig.userId;
                        bjyVideoPlayer.sendVideoQuizAnswer(result);
                        videoQuizDialogFragment.dismiss();
                        bjyVideoPlayer.play();
                    }

                    @Override
                    public void commit(VideoQuizAnswerModel result) {
                        result.userNumber = videoPlayerConfig.userId;
                        result.userName = videoPlayerConfig.userName;
                        result.token = videoView.getToken();
                        bjyVideoPlayer.sendVideoQuizAnswer(result);
                    }

                    @Override
                    public void finish(int skipTime) {
                        videoQuizDialogFragment.dismiss();
                        if (skipTime != -1) {
                            bjyVideoPlayer.seek(skipTime);
                        }
                        bjyVideoPlayer.play();
                    }
                });
            videoQuizDialogFragment.initQuizMap(list);

        });
        // Drops the previous video's key-frame stream so its markers cannot arrive for the new
        // video.
        RxUtils.dispose(disposeOfKeyFrame);
        disposeOfKeyFrame = bjyVideoPlayer.getObservableOfRequestKeyFrameModel(String.valueOf(videoView.getVideoId()))
                .filter(keyFrameModel -> keyFrameModel != null && keyFrameModel.total != 0)
                .subscribe(keyFrameModel -> {
                    // The component is replaced rather than reused, so it is built with the
                    // current isLandscape value.
                    videoView.removeComponent("keyframe_sign_component");
                    videoView.addComponent("keyframe_sign_component", new KeyFrameComponent(this, isLandscape));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_frame_model", keyFrameModel);
                    videoView.sendCustomEvent(-80040, bundle);
                });
        // Comments appear only when the player enables them and a login token is configured.
        if (bjyVideoPlayer.isEnableVideoComment() && !TextUtils.isEmpty(videoPlayerConfig.loginToken)) {
            if (commentContainer == null) {
                commentContainer = new FrameLayout(this);
                commentContainer.setId(View.generateViewId());
                // The container sits below the video view and is pinned to the bottom. It starts
                // hidden, and requestLayout shows it only in portrait.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, com.baijiayun.videoplayer.ui.R.id.bjyvideoview);
                rootContainer.addView(commentContainer, layoutParams);

                commentContainer.setVisibility(View.GONE);
            }
            if (commentFragment == null) {
                commentFragment = new CommentFragment();
                CommentPresenter commentPresenter = new CommentPresenter(commentFragment, String.valueOf(videoView.getVideoId()), videoPlayerConfig.loginToken, videoPlayerConfig.avatar);
                commentFragment.setPresenter(commentPresenter);
                // The first prepared video adds the comment fragment as a tab; later videos only
                // get a new presenter bound to the new video id.
                fragmentList.add(new BaseFragmentAdapter.Fragments(commentFragment, "聊天"));
                fragmentAdapter.notifyDataSetChanged();

            } else {
                commentFragment.setPresenter(new CommentPresenter(commentFragment, String.valueOf(videoView.getVideoId()), videoPlayerConfig.loginToken, videoPlayerConfig.avatar));
            }
        }
    }


    /**
     * 文档说明：实时校验视频的播放进度跟题目
     *
     * @param duration 当前播放进度
     */

    private void checkShowVideoQuizWithDuration(int duration) {
        if (videoQuizDialogFragment != null) {
            // isShowTime returns -1 when no quiz is due. Otherwise the player pauses, seeks to the
            // returned time and shows the quiz.
            int id = videoQuizDialogFragment.isShowTime(duration);
            if (id != -1) {
                bjyVideoPlayer.pause();
                bjyVideoPlayer.seek(id);
                videoQuizDialogFragment.updateViewBeforeShow();
                showDialogFragment(videoQuizDialogFragment);
            }
        }
    }

    private void dismissVideoQuizDlg() {
        if (videoQuizDialogFragment != null && videoQuizDialogFragment.isAdded()) {
            // Dismissing with state loss allowed lets this also run from onDestroy, after the
            // state has been saved.
            videoQuizDialogFragment.dismissAllowingStateLoss();
            removeFragment(videoQuizDialogFragment);
        }
        // Cleared even when the dialog was never added, so the next prepared video builds a new
        // one.
        videoQuizDialogFragment = null;
    }

    private void clearCommentView() {
        // Does nothing unless the comment container was created in initVideoAssociatedFeatures.
        if (commentContainer != null) {
            removeFragment(commentFragment);
            rootContainer.removeView(commentContainer);
            commentFragment = null;
            commentContainer = null;
        }
    }

    /**
     * Set only in onBackPressed's rating branch. The rating popups and submit callbacks read it to
     * decide whether to finish.
     */
    boolean isExit = false;

    @Override
    public void onBackPressed() {
        // In landscape with toggling allowed, back takes the default path and skips the rating
        // check.
        if (videoPlayerConfig.enableToggleScreen && isLandscape) {
            super.onBackPressed();
        } else {

            isExit = true;
            // Repeats the rating check from requestRating. Here an already-rated subject reaches
            // the error branch, which shows the exit dialog because isExit was set just before.
            getRatingDisposable = Observable.fromCallable(() -> {
                        BodyRequest post = Net.post("/api/subject/isComment");
                        post.json(new Pair<>("subject_id", classroomInfo.getSubjectId()));
                        int isComment = post.execute(Integer.class);
                        if (isComment == 1) {
                            throw new IOException("next");
                        } else {//请求数据
                            return Net.post("/api/subject/getCommentData").execute(List.class);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        if (isLandscape) {
                            showLandscapeRatingPopup(list);
                        } else {
                            showRatingPopup(list);
                        }
                    }, throwable -> {
                        if (isExit) {
                            showExitDialog();
                        } else {

                            Toaster.show(throwable.getMessage());
                        }
                    });
            compositeDisposable.add(getRatingDisposable);
        }
    }

    /**
     * Only the positive button finishes the activity; the negative button just closes the dialog.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出播放吗？")
                .setPositiveButton("退出", (dialog, which) -> {
                    finish();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void notificationSeekTo(long seekTime) {
        // The cast applies before the division, so seekTime is narrowed to int and then divided;
        // 90500 becomes 90.
        bjyVideoPlayer.seek((int) seekTime / 1000);
    }

    @Override
    protected void requestLayout(boolean isLandscape) {
        super.requestLayout(isLandscape);
        // May run before initView has assigned videoView, and layouts whose video view does not
        // use RelativeLayout parameters are skipped.
        if (videoView == null) return;
        if (!(videoView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            if (commentContainer != null) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                commentContainer.setVisibility(View.GONE);
            }
        } else {
            layoutParams.width = DisplayUtils.getScreenWidthPixels(this);
            // Portrait uses a 16:9 box at full screen width; 1080 pixels wide gives 1080 * 9 / 16
            // = 607 high.
            layoutParams.height = layoutParams.width * 9 / 16;
            if (commentContainer != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                commentContainer.setVisibility(View.VISIBLE);
            }
        }
        videoView.setLayoutParams(layoutParams);
        // Sends the new orientation to the player view's components.
        videoView.sendCustomEvent(-80006, BundlePool.obtain(isLandscape));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pipHelper != null) {
            // Forwards activity results to the picture-in-picture helper once it exists.
            pipHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPiP() {
        if (pipHelper == null) {
            // Created once and observes this activity's lifecycle; later calls only show it again.
            pipHelper = new PiPHelper(this, bjyVideoPlayer);
            getLifecycle().addObserver(pipHelper);
        }
        pipHelper.show(videoView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the comment fragment and container before the player view is destroyed.
        clearCommentView();
        if (pipHelper != null)
            pipHelper.destroy();
        if (videoView != null)
            videoView.onDestroy();
        ((CommonApplication) getApplication()).uploadStudyRecord();
        RxUtils.dispose(disposeOfPlayingTime);
        RxUtils.dispose(disposeOfKeyFrame);
        RxUtils.dispose(disposeOfKeyFrame);
        RxUtils.dispose(getRatingDisposable);
        dismissVideoQuizDlg();
        dismissAlbumDlg();
    }

    private void dismissAlbumDlg() {
        // Like dismissVideoQuizDlg, this tolerates running after the state has been saved and
        // always clears the field.
        if (videoAlbumDialogFragment != null && videoAlbumDialogFragment.isAdded()) {
            videoAlbumDialogFragment.dismissAllowingStateLoss();
            removeFragment(videoAlbumDialogFragment);
        }
        videoAlbumDialogFragment = null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the video view's parameters as ConstraintLayout parameters, unlike requestLayout,
        // which expects RelativeLayout parameters.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bjyvideoview.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape goes fullscreen and hides the info and tab areas so the video fills the
            // window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.llInfo.setVisibility(View.GONE);
            binding.llTab.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = DisplayUtils.getScreenWidthPixels(this);
            // 0.5625 is 9/16, so width 1080 gives 607.5, truncated to 607.
            layoutParams.height = (int) (layoutParams.width * 0.5625f);
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llTab.setVisibility(View.VISIBLE);
        }
        binding.bjyvideoview.requestLayout();
    }
}
