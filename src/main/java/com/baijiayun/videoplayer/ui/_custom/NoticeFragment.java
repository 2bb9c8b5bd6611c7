/*
 * Displays one room announcement: the model passed through newInstance is rendered on resume, and
 * while resumed the fragment follows the PBRoom announcement stream and re-renders on each change.
 * Tapping the text opens the announcement's link if it has one, and a view stub serves as the
 * empty state. setPbRoom must be called before the fragment resumes, because each onResume
 * subscribes through pbRoom, and onPause drops that subscription again.
 */
package com.baijiayun.videoplayer.ui._custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.videoplayer.ui.databinding.BjyPbAnnouncementBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class NoticeFragment extends Fragment {
    public static final String SERIALIZABLE_KEY = "announcement";
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LPResRoomNoticeModel announcementModel;
    private TextView announcementTv, tipsTv;
    private View emptyView;
    private ViewStub viewStub;
    private PBRoom pbRoom;
    private BjyPbAnnouncementBinding binding;

    public static NoticeFragment newInstance(LPResRoomNoticeModel model) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIALIZABLE_KEY, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPbRoom(PBRoom pbRoom) {
        this.pbRoom = pbRoom;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BjyPbAnnouncementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        // Reads the argument only while nothing is held yet, so an announcement pushed by the room
        // is not replaced by the older argument on a later resume.
        if (args != null && announcementModel == null) {
            announcementModel = (LPResRoomNoticeModel) args.getSerializable(SERIALIZABLE_KEY);
        }
        announcementTv = binding.tvAnnouncementNoticeInfo;
        tipsTv = binding.tvAnnouncementNoticeInfoTips;
        viewStub = binding.emptyAnnouncementLayout;
        announcementTv.setOnClickListener(v -> {
            if (announcementModel != null && !TextUtils.isEmpty(announcementModel.getLink())) {
                UtilsKt.startActivityByUrl(getContext(), announcementModel.getLink());
            }
        });
        if (announcementModel == null) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            onAnnouncementReceived();
        }
        subscribe();
    }

    private void subscribe() {
        compositeDisposable.add(pbRoom.getObservableOfAnnouncementChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpResRoomNoticeModel -> {
                    // Hiding goes through getEmptyView, so the stub is inflated here even if it
                    // was never shown.
                    getEmptyView().setVisibility(View.GONE);
                    announcementModel = (LPResRoomNoticeModel) lpResRoomNoticeModel;
                    onAnnouncementReceived();
                }));

    }

    @Override
    public void onPause() {
        super.onPause();
        // clear drops the current subscriptions but leaves the container usable for the next
        // onResume, whereas dispose in onDestroy makes any later add dispose its item at once.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        emptyView = null;
        compositeDisposable.dispose();
    }

    /**
     * Inflates the stub at most once and caches the result, because a ViewStub removes itself from
     * its parent when inflated and cannot be inflated again.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = viewStub.inflate();
        }
        return emptyView;
    }

    private void onAnnouncementReceived() {
        announcementTv.setText(announcementModel.getContent());
        // The tap hint is shown only when there is a link for the click listener to open.
        tipsTv.setVisibility(TextUtils.isEmpty(announcementModel.getLink()) ? View.GONE : View.VISIBLE);
    }
}
