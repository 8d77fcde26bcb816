/*
 * Base fragment that keeps its host activity and builds its view from a layout the subclass
 * supplies: onAttach stores the activity, then onCreateView inflates getLayoutId() and passes the
 * view to initialViews before returning it.
 */
package com.fentevik.goods.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the app's fragments: inflates getLayoutId() and hands the view to initialViews.
 */
public abstract class BaseFragment extends Fragment {
    public Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initialViews(view, inflater);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initialViews(View view, LayoutInflater inflater);
}
