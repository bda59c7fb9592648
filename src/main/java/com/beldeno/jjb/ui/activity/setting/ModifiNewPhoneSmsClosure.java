/*
 * Carries the activity and join point so the network-check aspect can run
 * AccountPhoneModifiActivity.newPhoneSmsBody. run ignores its argument and returns null.
 */
package com.beldeno.jjb.ui.activity.setting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifiNewPhoneSmsClosure extends AroundClosure {
   public ModifiNewPhoneSmsClosure(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args){
     Object[] state = this.state;
     AccountPhoneModifiActivity.newPhoneSmsBody((AccountPhoneModifiActivity)state[0],(JoinPoint)state[1]);
     return null;
   }
}
