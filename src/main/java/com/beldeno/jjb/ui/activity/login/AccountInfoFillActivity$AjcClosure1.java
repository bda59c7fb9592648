package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [activity, view, joinPoint] and runs the activity's click body when the aspect proceeds.
 */
public class AccountInfoFillActivity$AjcClosure1 extends AroundClosure {

 public
 AccountInfoFillActivity$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = ((Object[])this.state);
  // The indexes must match the array built in onClick.
  AccountInfoFillActivity.onClick_aroundBody0((AccountInfoFillActivity) state[0], (View) state[1] , (JoinPoint) state[2]);
  return null;
 }
}
