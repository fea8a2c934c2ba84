/*
 * Base for the screens hosted by UserPassportActivity. onAttach casts the host to that class, so
 * attaching to any other activity throws ClassCastException. onCreateView inflates the subclass
 * layout without attaching it, stores it as rootView and only then calls setupViews, so findView
 * works from setupViews onward.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PassportBaseFragment extends Fragment
{
  protected UserPassportActivity activity;
  protected LayoutInflater inflater;
  protected View rootView;

  protected View findView(int id)
  {
    return this.rootView.findViewById(id);
  }

  protected abstract int getLayoutId();

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.activity = ((UserPassportActivity)activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.inflater = inflater;
    this.rootView = this.inflater.inflate(getLayoutId(), container, false);
    setupViews();
    return this.rootView;
  }

  protected abstract void setupViews();
}
