/*
 * Carries the activity and join point so the network-check aspect can run
 * AccountPhoneCodeActivity.newPhoneSmsBody. run ignores its argument and returns null.
 */
package com.beldeno.jjb.ui.activity.setting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPhoneSmsClosure extends AroundClosure {
   public NewPhoneSmsClosure(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args){
     Object[] state = this.state;
     AccountPhoneCodeActivity.newPhoneSmsBody((AccountPhoneCodeActivity)state[0],(JoinPoint)state[1]);
     return null;
   }
}
