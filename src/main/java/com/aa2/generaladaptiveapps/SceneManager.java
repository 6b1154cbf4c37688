/*
 * Keeps one shared manager that records the current AndEngine scene and switches the engine
 * between the splash, intro, game, fail and success scenes. `init` stores the activity that every
 * setter uses to reach the engine, so it has to run before any scene is set. Each setter builds a
 * brand-new scene object, stores it as current and hands it to the engine.
 */
package com.aa2.generaladaptiveapps;

import org.andengine.entity.scene.Scene;

public class SceneManager {
    public static BaseActivity activity = null;
    private static FailScene failScene = null;
    private static GameScene gameScene = null;
    private static IntroScene introScene = null;
    private static SceneManager sm = null;
    private static SplashScene splashScene = null;
    private static SuccessScene successScene = null;
    /**
     * Scene most recently passed to the engine, returned by getCurrScene; null until one of the
     * setters has run.
     */
    private Scene mScene;

    private SceneManager() {
    }

    public static void init(BaseActivity bA) {
        activity = bA;
    }

    public static SceneManager getManager() {
        try {
            if (activity == null) {
                throw new IllegalStateException("You must first initialize scenemanager class");
            }
        } catch (Exception e) {
        }
        // Created on the first call and then reused, so every caller shares the same current
        // scene.
        if (sm == null) {
            sm = new SceneManager();
            return sm;
        }
        return sm;
    }

    public void setSplashScene() {
        splashScene = new SplashScene();
        this.mScene = splashScene;
        activity.getEngine().setScene(this.mScene);
    }

    public void setIntroScene() {
        introScene = new IntroScene();
        this.mScene = introScene;
        activity.getEngine().setScene(this.mScene);
    }

    public void setGameScene() {
        // A new GameScene is constructed on each call, so whatever its constructor does runs again
        // every time this is called.
        gameScene = new GameScene();
        this.mScene = gameScene;
        activity.getEngine().setScene(this.mScene);
    }

    public void setFailScene() {
        failScene = new FailScene();
        this.mScene = failScene;
        activity.getEngine().setScene(this.mScene);
    }

    public void setSuccessScene() {
        successScene = new SuccessScene();
        this.mScene = successScene;
        activity.getEngine().setScene(this.mScene);
    }

    public Scene getCurrScene() {
        return this.mScene;
    }
}
