package com.beldeno.jjb.ui.activity.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [activity, userName, idcardNum, joinPoint] and sends the ID check when the aspect
 * proceeds.
 */
public class AccountInfoFillActivity$AjcClosure3 extends AroundClosure {

 public
 AccountInfoFillActivity$AjcClosure3(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = ((Object[])this.state);
  // The indexes must match the array built in getCheckIdCardData.
  AccountInfoFillActivity.getCheckIdCardData_aroundBody2((AccountInfoFillActivity) state[0], (String) state[1] , (String) state[2] , (JoinPoint) state[3]);
  return null;
 }
}
