/*
 * Shows one image across the whole screen. It reads an image id from the launching intent's
 * extras, appends it to the user's server URL and lets Glide load the result into the image view.
 * The top bar is given an empty title and a faint gray background, and the bottom image a
 * transparent one.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class FullscreenImageActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.fullscreen_image)
    ImageView fullscreenImage;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.iv_bottom)
    ImageView ivBottom;


    @Override
    public int getLayoutId() {
        return R.layout.layout_fullscreen_image;
    }

    @Override
    public void bindView() {
        title.setText("");
        rlTop.setBackgroundColor(Color.GRAY);
        // Drawable alpha runs from 0 to 255, so 80 makes the gray bar about 31 percent opaque over
        // the image.
        rlTop.getBackground().setAlpha(80);

        ivBottom.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public void initData(Bundle bundle) {



        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String imageId = extras.getString("imageId");
        String serverUrl = UserHelper.getInstance().getServerUrl();
        // The id is appended directly with no separator, so the server URL must already end where
        // the id path begins, for example with a trailing slash.
        Glide.with(this)
                .load(serverUrl + imageId)
                .into(fullscreenImage);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
