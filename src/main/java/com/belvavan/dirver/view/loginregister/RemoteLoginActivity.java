/*
 * Blocking notice screen whose only exit leads back to login. Tapping either the button or the
 * surrounding layout starts LoginActivity with CLEAR_TASK and NEW_TASK, which empties the current
 * task so no earlier screen stays beneath the login screen. The back key is swallowed and touches
 * outside the window do not close it, so the user cannot dismiss the notice any other way.
 */
package com.belvavan.dirver.view.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_remote_login)
public class RemoteLoginActivity extends MainActivity {
    @ViewInject(R.id.remote_btn)
    private Button  remote_btn;
    @ViewInject(R.id.ll)
    private LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Keeps a dialog-style window open when touched outside its bounds; together with the
        // back-key override, this leaves the login route as the only way out.
        setFinishOnTouchOutside(false);
        remote_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RemoteLoginActivity.this, LoginActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the button, so a tap anywhere on the layout also clears the
                // task and opens login.
                Intent intent = new Intent(RemoteLoginActivity.this, LoginActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning without calling super keeps the default back handling from running, so the
            // back key cannot finish this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
