package com.beldeno.jjb.ui.activity.about.feeback;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the bottom picker popup. Uses the activity's mActivity, maxSelectNum and
 * selectList through outer.
 */
class PopClickListener implements View.OnClickListener {
    final FeedbackActivity outer;
    private static JoinPoint.StaticPart onClickJoinPoint;
    
    static {
        preClinit();
    }
    
    // Join point description used by NoDoubleClickAspect around onClick
    private static void preClinit() {
        final Factory factory = new Factory("FeedbackActivity.java", PopClickListener.class);
        // Modifier "1" is public. The signature must stay in step with onClick(View).
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.about.feeback.PopClickListener", "android.view.View", "view", "", "void"), 483);
    }
    
    PopClickListener(final FeedbackActivity outer) {
        super();
        this.outer = outer;
    }
    
    /**
     * Album opens a multi-select gallery capped at maxSelectNum less the images already picked.
     * Camera takes a single photo. Any other id, such as cancel, does nothing. In every case the
     * popup is closed afterwards.
     */
    static final void onClickBody(final PopClickListener popClickListener, final View view, final JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_album: {
                // Results reach FeedbackActivity.onActivityResult, which handles only
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(popClickListener.outer.mActivity).openGallery(PictureMimeType.ofImage()).maxSelectNum(popClickListener.outer.maxSelectNum - popClickListener.outer.selectList.size()).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            }
            case R.id.tv_camera: {
                PictureSelector.create(popClickListener.outer.mActivity).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            }
        }
        popClickListener.outer.closePopupWindow();
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            final NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            final Object[] state = {this, view, joinPoint};
            // onClickBody runs only if the aspect proceeds on the closure.
            aspect.aroundJoinPoint(new PopClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in FeedbackActivity. The return type allows "throw
        // rethrow(t)".
        throw (T) thrown;
    }
}
