/*
 * Shows a brand logo on a light background for three seconds and then hands over to the intro
 * scene. The constructor takes the shared activity and loads resources. The logo image is chosen
 * by screen density, packed into a texture atlas, scaled to three quarters of the camera width and
 * centred. A one-shot timer then disposes of the sprite, unloads the atlas and asks the scene
 * manager for the intro scene.
 */
package com.aa2.generaladaptiveapps;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashScene extends Scene {
    BaseActivity activity;

    public SplashScene() {
        int screenSize;
        setBackground(new Background(0.97541f, 0.967213f, 0.913934f));
        // loadResources reads the activity for display metrics, textures and camera size, so the
        // shared instance must exist before this scene is built.
        this.activity = BaseActivity.getSharedInstance();
        if ((this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
        } else {
            screenSize = this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        }
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
        }
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        loadResources();
    }

    void loadResources() {
        // Densities outside the listed buckets keep this default; for example a 213 dpi display
        // matches none of the exact checks and is below XHIGH (320), so it loads the _normal
        // image.
        String assetFileSuffix = "_normal.png";
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        if (dpi == DisplayMetrics.DENSITY_LOW) {
            assetFileSuffix = "_small.png";
        } else if (dpi == DisplayMetrics.DENSITY_MEDIUM) {
            assetFileSuffix = "_normal.png";
        } else if (dpi == DisplayMetrics.DENSITY_HIGH) {
            assetFileSuffix = "_large.png";
        } else if (dpi == DisplayMetrics.DENSITY_XHIGH) {
            assetFileSuffix = "_extralarge.png";
        } else if (dpi > DisplayMetrics.DENSITY_XHIGH) {
            assetFileSuffix = "_extraextralarge.png";
        }
        BuildableBitmapTextureAtlas maintex1;
        // The base path is static state on the factory, so later createFromAsset calls elsewhere
        // also resolve under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        maintex1 = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ITextureRegion splashScreenTexture1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(maintex1, this.activity.getAssets(), "splash_screen_brand" + assetFileSuffix);
        try {
            // The atlas must be built before it is loaded; if the builder throws, the atlas is not
            // loaded but the sprite below is still created.
            maintex1.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            maintex1.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
        }
        // Scale the logo so it spans three quarters of the camera width
        float desiredsize = this.activity.CAMERA_WIDTH * 0.75f;
        float diff = desiredsize - splashScreenTexture1.getWidth();
        // This simplifies to desiredsize / width; for example, a 480 camera width and a 200 pixel
        // image give 360 / 200 = 1.8.
        float result = (splashScreenTexture1.getWidth() + diff) / splashScreenTexture1.getWidth();
        final Sprite mainLogo = new Sprite(0.0f, 0.0f, splashScreenTexture1, this.activity.getVertexBufferObjectManager());
        mainLogo.setScale(result);
        // getWidth and getHeight return the unscaled size and scaling is about the sprite's
        // centre, so this puts the scaled logo at the middle of the camera.
        mainLogo.setPosition((this.activity.CAMERA_WIDTH / 2.0f) - (mainLogo.getWidth() / 2.0f), (this.activity.CAMERA_HEIGHT / 2.0f) - (mainLogo.getHeight() / 2.0f));
        attachChild(mainLogo);
        // False means the timer fires once after three seconds and does not reset.
        registerUpdateHandler(new TimerHandler(3.0f, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                try {
                    mainLogo.detachSelf();
                    mainLogo.dispose();
                } catch (Exception e2) {
                }
                try {
                    if (maintex1 != null) {
                        maintex1.unload();
                    }
                } catch (Exception e3) {
                }
                // This runs from the scene's update handler, so the scene switch happens on the
                // engine's update pass.
                SplashScene.this.goToIntro();
            }
        }));
    }

    protected void goToIntro() {
        try {
            // The current scene is still this splash scene, so its children are removed and it is
            // disposed before the intro scene replaces it; if any call throws, the switch stops
            // and the splash stays set.
            BaseActivity.sm.getCurrScene().detachChildren();
            BaseActivity.sm.getCurrScene().dispose();
            BaseActivity.sm.setIntroScene();
        } catch (Exception e) {
        }
    }
}
