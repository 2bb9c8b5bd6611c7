/*
 * Builds the playback screen on top of the base player screen. After the base reads the config and
 * makes the player, onCreate inflates the views, fills in the lesson, wires the tabs, attaches the
 * player, subscribes to its status, loads online or local video and sets the starting orientation.
 * Play status drives the study-time recorder, requestLayout reshapes the screen for each
 * orientation, and onDestroy frees the video view and uploads the study record.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.glide.Glide;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.ui._custom.BaseFragmentAdapter;
import com.baijiayun.videoplayer.ui._custom.NoticeFragment;
import com.baijiayun.videoplayer.ui._custom.QuestionFragment;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityPlaybackBinding;
import com.baijiayun.videoplayer.ui.playback.toolbox.questionanswer.QuestionAnswerPresenter;
import com.ralbeno.common.CommonApplication;
import com.ralbeno.common.bean.ClassroomInfo;
import com.ralbeno.common.delegate.StudyRecordDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A playback room: the room's video on top, the lesson's title and teacher, and the room's
 * announcement and questions as tabs. Opened by PBRoomUI with "roomId", "token", "sessionId" and
 * "version" online, or "isOffline" with "videoDownloadModel" for a downloaded room. Study time is
 * recorded while the video plays.
 */
public class PBRoomActivity extends BaseActivity {
    private BjyPbActivityPlaybackBinding binding;
    private StudyRecordDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base must run first, since it sets videoPlayerConfig and bjyVideoPlayer, which are
        // used below.
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootContainer = binding.pbRoomRootContainer;
        // This must be set before requestLayout runs, or the base skips telling the video view the
        // orientation.
        baseVideoView = binding.pbBjyVideoview;

        ClassroomInfo classroomInfo = (ClassroomInfo) getIntent().getSerializableExtra("classroomInfo");
        // A missing extra gives an empty lesson, so the lines below always have an object to read.
        if (classroomInfo == null) classroomInfo = new ClassroomInfo();
        // The recorder is created before subscribe(), whose status handler calls it. Study time is
        // kept under the lesson's subject id.
        delegate = new StudyRecordDelegate(this, classroomInfo.getSubjectId());
        binding.tvTitle.setText(classroomInfo.getTitle());
        binding.tvTeacher.setText(classroomInfo.getTeacher());
        Glide.with(binding.ivTeacherAvatar).load(classroomInfo.getAvatar()).into(binding.ivTeacherAvatar);

        initTabs();
        baseVideoView.initPlayer(bjyVideoPlayer);
        // Back goes through onBackPressed, so in landscape with screen toggling on it first
        // returns to portrait.
        baseVideoView.setComponentEventListener((eventKey, bundle) -> {
            switch (eventKey) {
                // back icon
                case -80007:
                    onBackPressed();
                    break;
                // full screen switch
                case -80006:
                    // The resulting configuration change reaches requestLayout through the base's
                    // onConfigurationChanged.
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    break;
            }
        });
        subscribe();

        // Offline play reads the downloaded model; online play uses the room id and token from
        // PBRoomUI, with 0 when the id is missing.
        if (getIntent().getBooleanExtra("isOffline", false)) {
            baseVideoView.setupLocalVideoWithDownloadModel((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"));
        } else {
            baseVideoView.setupOnlineVideoWithId(getIntent().getLongExtra("roomId", 0), getIntent().getStringExtra("token"));
        }
        // A null isLandscape counts as portrait.
        boolean landscape = videoPlayerConfig.isLandscape != null && videoPlayerConfig.isLandscape;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Called directly because requesting the orientation the screen already has brings no
        // configuration change.
        requestLayout(landscape);
    }

    private void initTabs() {
        PBRoom pbRoom = new PBRoom();
        NoticeFragment noticeFragment = NoticeFragment.newInstance(null);
        noticeFragment.setPbRoom(pbRoom);
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setPresenter(new QuestionAnswerPresenter(questionFragment, Collections.emptyList()));
        List<BaseFragmentAdapter.Fragments> fragments = new ArrayList<>();
        // List order fixes positions: 0 is the announcement and 1 the questions, and the menu
        // clicks below rely on that order.
        fragments.add(new BaseFragmentAdapter.Fragments(noticeFragment, "公告"));
        fragments.add(new BaseFragmentAdapter.Fragments(questionFragment, "问答"));
        binding.vp.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        binding.tabLayout.setupWithViewPager(binding.vp);
        binding.fragmentLeftMenuAnnouncement.setOnClickListener(v -> binding.vp.setCurrentItem(0));
        binding.fragmentLeftMenuQuestionAnswer.setOnClickListener(v -> binding.vp.setCurrentItem(1));
    }

    @Override
    protected void subscribe() {
        // Keeps the base's notification subscription and adds the study-time one.
        super.subscribe();
        compositeDisposable.add(baseVideoView.getObservableVideoStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Other states leave recording as it is.
                    switch (status) {
                        case STATE_STARTED:
                            delegate.startRecording();
                            break;
                        case STATE_PAUSED:
                        case STATE_PLAYBACK_COMPLETED:
                            delegate.stopRecording();
                            break;
                        default:
                            break;
                    }
                }));
    }

    /** Landscape gives the whole screen to the video; portrait shows it 16:9 above the tabs. */
    @Override
    protected void requestLayout(boolean isLandscape) {
        super.requestLayout(isLandscape);
        ViewGroup.LayoutParams params = binding.flPbContainerBig.getLayoutParams();
        // Portrait height is width × 9 / 16 with integer division: a screen 1080 pixels wide gives
        // 9720 / 16 = 607 pixels.
        params.height = isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDisplayMetrics().widthPixels * 9 / 16;
        binding.flPbContainerBig.setLayoutParams(params);
        int portraitOnly = isLandscape ? View.GONE : View.VISIBLE;
        binding.llInfo.setVisibility(portraitOnly);
        binding.tabLayout.setVisibility(portraitOnly);
        binding.vp.setVisibility(portraitOnly);
        // Fullscreen hides the status bar in landscape; portrait brings it back.
        if (isLandscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // The base disposes the subscriptions, releases the player and clears the notification
        // before the video view is destroyed.
        super.onDestroy();
        // Afterwards the study record is uploaded through the application, which must be a
        // CommonApplication or the cast throws.
        binding.pbBjyVideoview.onDestroy();
        ((CommonApplication) getApplication()).uploadStudyRecord();
    }
}
