// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;

/** The live room: a black screen naming the room; no stream is played. Back leaves it. */
public class LiveRoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LPSignEnterRoomModel model = (LPSignEnterRoomModel) getIntent().getSerializableExtra("enterRoomModel");
        TextView view = new TextView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(model == null ? "" : String.valueOf(model.roomId));
        setContentView(view);
    }
}
