package com.baijiayun.videoplayer.ui.listener;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.bean.DragControllerModel;
import com.baijiayun.videoplayer.ui.player.VideoPlayer;

import androidx.core.util.Consumer;

/** What the player screens do when the viewer answers the visitor and drag dialogs. */
public final class CallbackManager {

    public interface VisitorListener {
        /** The viewer declined: the dialog closes and the screen is left. */
        void onNavigateClick(CustomUserDialog dialog, VideoPlayer player);

        /** The viewer agreed: the dialog closes, play stays paused at the end of the trial. */
        void onPositiveClick(CustomUserDialog dialog, VideoPlayer player);
    }

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final VisitorListener visitorListener = new VisitorListener() {
        @Override
        public void onNavigateClick(CustomUserDialog dialog, VideoPlayer player) {
            dialog.dismissAllowingStateLoss();
            if (dialog.getActivity() != null) dialog.getActivity().finish();
        }

        @Override
        public void onPositiveClick(CustomUserDialog dialog, VideoPlayer player) {
            dialog.dismissAllowingStateLoss();
            player.pause();
        }
    };

    /** Told when the viewer confirms the drag-forbidden dialog; the dialog itself already closed. */
    private final Consumer<DragControllerModel> dragConsumer = model -> {
    };

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public VisitorListener getVisitorListener() {
        return visitorListener;
    }

    public Consumer<DragControllerModel> getDragConsumer() {
        return dragConsumer;
    }
}
