package com.beldeno.jjb.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$AjcClosure1 extends AroundClosure {
	public MainActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override public Object run(Object[] args) {
		Object[] state = this.state;
		// The index order must match the state array built in MainActivity.onClick.
		MainActivity.onClickAroundBody((MainActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
