/*
 * Holds integer resource ids in nested classes; BaseBottomDialog.onCreate passes
 * StyleRes.BottomDialog to setStyle.
 */
package app.dialog.bottom;

/**
 * 资源静态变量
 *
 */
public final class DialogResources {

    public static final class StyleRes {
        // 底部弹出style
        public static final int BottomDialog;
        public static final int BottomDialog_AnimationStyle = 2131427547;

        static {
            // Because it is set in a static block, BottomDialog is not a compile-time constant:
            // readers get it from this class at run time instead of an inlined copy.
            BottomDialog = 2131427369;
        }
    }

    public static final class AnimRes {
        //底部弹出效果
        public static final int slide_in_from_bottom = 2131034139;
        public static final int slide_out_to_bottom = 2131034140;
    }

    public static final class StringRes2 {
        public static final int app_name = 2131296331;
    }

}
