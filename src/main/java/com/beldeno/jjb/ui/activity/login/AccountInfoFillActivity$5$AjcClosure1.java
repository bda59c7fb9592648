package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [listener, view, joinPoint] and runs the close-button body when the aspect proceeds.
 */
public class AccountInfoFillActivity$5$AjcClosure1 extends AroundClosure {

 public
 AccountInfoFillActivity$5$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = ((Object[])this.state);
  // The indexes must match the order onClick puts them into the array.
  AccountInfoFillActivity$5.onClick_aroundBody0((AccountInfoFillActivity$5) state[0], (View) state[1] , (JoinPoint) state[2]);
  return null;
 }
}
