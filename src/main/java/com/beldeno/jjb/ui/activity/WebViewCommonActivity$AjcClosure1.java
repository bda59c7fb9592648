package com.beldeno.jjb.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewCommonActivity$AjcClosure1 extends AroundClosure {
	public WebViewCommonActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override public Object run(Object[] args) {
		Object[] state = this.state;
		// The index order must match the state array built in WebViewCommonActivity.onClick.
		WebViewCommonActivity.onClickAroundBody((WebViewCommonActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
