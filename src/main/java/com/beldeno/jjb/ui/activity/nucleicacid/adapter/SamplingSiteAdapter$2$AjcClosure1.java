package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the go button click. state holds the listener, the view and the join point,
 * in that order.
 */
public class SamplingSiteAdapter$2$AjcClosure1 extends AroundClosure {
   public SamplingSiteAdapter$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SamplingSiteAdapter$2.onClickBody((SamplingSiteAdapter$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
