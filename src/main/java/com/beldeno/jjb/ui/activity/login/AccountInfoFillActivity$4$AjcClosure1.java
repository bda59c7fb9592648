package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [listener, view, joinPoint] and runs the 男 click body when the aspect proceeds.
 */
public class AccountInfoFillActivity$4$AjcClosure1 extends AroundClosure {

 public
 AccountInfoFillActivity$4$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = ((Object[])this.state);
  // The indexes must match the order onClick puts them into the array.
  AccountInfoFillActivity$4.onClick_aroundBody0((AccountInfoFillActivity$4) state[0], (View) state[1] , (JoinPoint) state[2]);
  return null;
 }
}
