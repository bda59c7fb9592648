/*
 * Carries the activity, entered code and join point so the network-check aspect can run
 * modifyPhoneDataBody. run ignores its argument and returns null.
 */
package com.beldeno.jjb.ui.activity.setting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPhoneDataClosure extends AroundClosure {
   public ModifyPhoneDataClosure(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args){
     Object[] state = this.state;
     AccountPhoneCodeActivity.modifyPhoneDataBody((AccountPhoneCodeActivity)state[0],(String)state[1],(JoinPoint)state[2]);
     return null;
   }
}
