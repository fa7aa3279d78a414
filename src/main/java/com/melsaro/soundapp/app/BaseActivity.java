package com.melsaro.soundapp.app;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets the layout, binds the views and registers on the EventBus where the activity subscribes,
 * then calls initView before initData.
 */
public abstract class BaseActivity extends Activity {

    public abstract int setContentViewId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, because binding looks up the annotated views
        // in the inflated layout.
        setContentView(setContentViewId());
        ButterKnife.bind(this);
        // Registration comes before initView and initData, so events posted while they run already
        // reach this activity.
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    /**
     * EventBus refuses a class with no @Subscribe method, so only subscribers are registered.
     */
    private boolean subscribes() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
