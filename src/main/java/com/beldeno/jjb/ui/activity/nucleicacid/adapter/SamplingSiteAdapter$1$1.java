package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import cn.piesat.bottomdialog.ActionSheetDialog;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.AppUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sheet item listener that dials the phone shown on the item. Each click passes through
 * NoDoubleClickAspect before jumpPhone runs.
 */
class SamplingSiteAdapter$1$1 implements ActionSheetDialog.OnSheetItemClickListener {
   private static JoinPoint.StaticPart tjp = null;
   final SamplingSiteAdapter$1 this$1;
   final String val$phone;

   static {
      // tjp must be set before any onClick builds a join point from it.
      ajc$preClinit();
   }

   SamplingSiteAdapter$1$1(SamplingSiteAdapter$1 outer, String phone) {
      this.this$1 = outer;
      this.val$phone = phone;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SamplingSiteAdapter.java", SamplingSiteAdapter$1$1.class);
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$1$1", "int", "which", "", "void"), 106);
   }

   /**
    * The real click body. The aspect decides whether it runs, by calling it through the closure.
    */
   static final void onClickBody(SamplingSiteAdapter$1$1 listener, int which, JoinPoint joinPoint) {
      AppUtils.jumpPhone(listener.this$1.this$0.getAdapterContext(), listener.val$phone);
   }

   @Override
   public void onClick(int which) {
      try {
         JoinPoint joinPoint = Factory.makeJP(tjp, this, this, Conversions.intObject(which));
         NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
         // The element order must match the casts in SamplingSiteAdapter$1$1$AjcClosure1.run.
         Object[] state = new Object[]{this, Conversions.intObject(which), joinPoint};
         aspect.aroundJoinPoint((new SamplingSiteAdapter$1$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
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
