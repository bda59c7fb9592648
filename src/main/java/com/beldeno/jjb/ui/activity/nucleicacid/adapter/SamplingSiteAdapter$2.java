package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Go button listener. It opens the map chooser for this row's item.
 */
class SamplingSiteAdapter$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart tjp = null;
   final SamplingSiteAdapter this$0;
   final SamplingSiteListResultBean.ListBean val$item;

   static {
      // tjp must be set before any onClick builds a join point from it.
      ajc$preClinit();
   }

   SamplingSiteAdapter$2(SamplingSiteAdapter adapter, SamplingSiteListResultBean.ListBean item) {
      this.this$0 = adapter;
      this.val$item = item;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SamplingSiteAdapter.java", SamplingSiteAdapter$2.class);
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$2", "android.view.View", "view", "", "void"), 117);
   }

   static final void onClickBody(SamplingSiteAdapter$2 listener, View view, JoinPoint joinPoint) {
      // The destination text is the org name, not getAddress(). The coordinates come from the item
      // at click time.
      listener.this$0.showPicDialog(listener.val$item.getGisLat(), listener.val$item.getGisLng(), listener.val$item.getOrgName());
   }

   @Override
   @NoDoubleClick
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
         NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
         // The element order must match the casts in SamplingSiteAdapter$2$AjcClosure1.run.
         Object[] state = new Object[]{this, view, joinPoint};
         aspect.aroundJoinPoint((new SamplingSiteAdapter$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Checked throwables from the aspect are passed on unchanged, since onClick cannot
         // declare them.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable from the aspect without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
