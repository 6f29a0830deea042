/*
 * Places a Huawei HMS BannerView at the bottom centre of the activity's content view, sized from
 * the screen, and reports its state to the Unity object "MyADManager". Calls must follow this
 * order: setActivity, then Start to compute __width and __height, then initBanner, whose layout
 * parameters use those sizes. initBanner adds and loads the view and registers a listener; on load
 * it sends the height to Unity and applies _banner_y as the top margin. setVisible(false) tears
 * the view down and setVisible(true) builds a fresh one. The is_close_banner flag is shared by the
 * listener and setVisible and decides whether a close removes the view.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.unity3d.player.UnityPlayer;

public class ADBannerManager {

    /**
     * Static, shared by all instances; Start and initBanner both need it set first.
     */
    private static Activity _activity;
    public void setActivity(Activity activity){
        _activity = activity;
    }
    public BannerView bannerView;
    boolean banner_visible = false;
    /**
     * True by default; onAdOpened clears it so the close that follows an opened ad keeps the view,
     * and onAdClosed sets it back.
     */
    boolean is_close_banner = true;
    public int __width;
    public int __height;
    private FrameLayout.LayoutParams __layoutParams = null;

    private boolean _isLoad = false;

    private AdListener adListener = null;

    public void Start(){
        Point screenSize = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Landscape takes 1/2.5 of the long side, portrait the full width; both use a 6.4:1 ratio.
        // For example, 2400x1080 gives width round(960) = 960 and height (int)150.0 = 150;
        // 1080x2400 gives width 1080 and height (int)168.75 = 168.
        if (screenSize.x > screenSize.y) {
            this.__width = (int) Math.round(Math.max(screenSize.x, screenSize.y) / 2.5);
            this.__height = (int) (this.__width / 6.4);
        } else {
            this.__width = screenSize.x;
            this.__height = (int) (this.__width / 6.4);
        }
        Log.i("__width__height", "screenSize.x"+screenSize.x+"screenSize.y"+screenSize.y+"__width:"+__width+"__height:"+__height);
    }

    public void initBanner()
    {
        // Only one banner view exists at a time, so repeat calls do nothing. closeBanner nulls the
        // view, and the next call builds a fresh one, which a later hide removes.
        if(this.bannerView!=null){
            return;
        }
        this._isLoad = true;
        is_close_banner = true;

        this.bannerView = new BannerView(this._activity);
        this.bannerView.setAdId("YOUR_BANNER_AD_ID");
        this.bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        this.bannerView.setBannerRefresh(60);

        // Pixel sizes come from Start; without it both are 0.
        this.__layoutParams = new FrameLayout.LayoutParams(this.__width,this.__height);
        this.__layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        this._activity.addContentView(this.bannerView,this.__layoutParams);

        AdParam adParam = new AdParam.Builder().build();
        this.bannerView.loadAd(adParam);
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("ads_banner","获取广告成功");


                onBannerSuccess();
                // loadBanner only reapplies _banner_y as the top margin and logs the size.
                loadBanner();
                is_close_banner = true;
            }

            @Override
            public void onAdFailed(int errorCode) {
                _isLoad = false;
                Log.i("ads_banner","获取广告失败:"+errorCode);

            }

            @Override
            public void onAdOpened() {
                is_close_banner = false;
                Log.i("ads_banner","onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.i("ads_banner","onAdClicked");
            }

            @Override
            public void onAdLeave() {
                Log.i("ads_banner","onAdLeave");
            }

            @Override
            public void onAdClosed() {
                Log.i("ads_banner","onAdClosed");
                // An ad close removes the view and tells Unity only when no open preceded it; the
                // flag is then reset for the next cycle.
                if (is_close_banner) {
                    closeBanner();
                    onBannerClose();
                }
                is_close_banner = true;
            }
        };

        this.bannerView.setAdListener(adListener);
    }

    boolean isReady = false;
    public void loadBanner()
    {
        changeBannerY();
        Log.i("ads_banner","width = "+__width+"----height = "+__height);
    }

    void setVisible(boolean visible){
        this.banner_visible = visible;
        // Hiding removes the view only if one exists and is_close_banner is set, then clears the
        // flag in every case; showing goes through initBanner, which does nothing while a view
        // still exists.
        if(visible==false){
            if(is_close_banner){
                if(this.bannerView!=null){
                    this.closeBanner();
                    Log.i("ads_banner", "HideBanner 2");
                }
            }
            is_close_banner = false;
        }else{
            initBanner();
        }
    }

    public void closeBanner(){
        ((ViewGroup)this.bannerView.getParent()).removeView(this.bannerView);
        this.bannerView.destroy();
        this._isLoad = false;
        this.bannerView = null;
        Log.i("ads_banner","closeBanner");
    }

    public int getBannerHeight(){
        // Height plus the vertical offset, e.g. 150 + 0 = 150 with no offset set.
        return __height+this._banner_y;
    }

    public int getBannerWidth(){
        return __width;
    }

    public static int dip2px(Activity context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before truncating: 50 dp at density 2.75 gives 137.5 + 0.5 = 138
        // px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Activity context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // 150 px at density 2.75 gives 54.55 + 0.5 = 55.05, truncated to 55 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * Pixel offset written into topMargin by changeBannerY.
     */
    public int _banner_y = 0;

    public void changeBannerY(){
        //Y轴位置改变
        Log.i("ads_banner", "change Admob Banner Y"+_banner_y);
        if(this.__layoutParams!=null) {
            // Updates the same LayoutParams object that was passed to addContentView; before
            // initBanner it is null and nothing changes.
            this.__layoutParams.topMargin = _banner_y;
        }
    }

    public void onBannerSuccess(){
        // Unity receives the pixel height as a string, e.g. "150".
        UnityPlayer.UnitySendMessage("MyADManager", "getBannerHeight", String.valueOf(__height));
    }


    public void onBannerClose(){
        UnityPlayer.UnitySendMessage("MyADManager", "CloseBanner", "");
    }
}
