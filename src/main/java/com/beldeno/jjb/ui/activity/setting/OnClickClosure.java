/*
 * Carries the activity, view and join point so the click aspect can run
 * AccountPhoneCodeActivity.clickBody. run ignores its own argument and returns null.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
   public OnClickClosure(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args){
     Object[] state = this.state;
     AccountPhoneCodeActivity.clickBody((AccountPhoneCodeActivity)state[0],(View)state[1],(JoinPoint)state[2]);
     return null;
   }
}
