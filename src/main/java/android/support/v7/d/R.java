package android.support.v7.d;

/**
 * Constant tables only, with no behavior. The index constants in styleable are positions into
 * the int arrays beside them, so an array and its indices must change together.
 */
public final class R {

   /**
    * Fixed integer IDs, one per name, in ascending order. Nothing here computes or checks them.
    */
   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131165261;
      public static final int compat_button_inset_vertical_material = 2131165262;
      public static final int compat_button_padding_horizontal_material = 2131165263;
      public static final int compat_button_padding_vertical_material = 2131165264;
      public static final int compat_control_corner_material = 2131165265;
      public static final int fastscroll_default_thickness = 2131165306;
      public static final int fastscroll_margin = 2131165307;
      public static final int fastscroll_minimum_range = 2131165308;
      public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165316;
      public static final int item_touch_helper_swipe_escape_max_velocity = 2131165317;
      public static final int item_touch_helper_swipe_escape_velocity = 2131165318;
      public static final int notification_action_icon_size = 2131165320;
      public static final int notification_action_text_size = 2131165321;
      public static final int notification_big_circle_margin = 2131165322;
      public static final int notification_content_margin_start = 2131165323;
      public static final int notification_large_icon_height = 2131165324;
      public static final int notification_large_icon_width = 2131165325;
      public static final int notification_main_column_padding_top = 2131165326;
      public static final int notification_media_narrow_margin = 2131165327;
      public static final int notification_right_icon_size = 2131165328;
      public static final int notification_right_side_padding_top = 2131165329;
      public static final int notification_small_icon_background_padding = 2131165330;
      public static final int notification_small_icon_size_as_large = 2131165331;
      public static final int notification_subtext_size = 2131165332;
      public static final int notification_top_pad = 2131165333;
      public static final int notification_top_pad_large_text = 2131165334;
   }

   public static final class styleable {
      /**
       * FontFamilyFont indices follow array order, not declaration order. android_fontWeight is 1
       * and android_fontStyle is 2, the second and third of the six entries.
       */
      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int FontFamilyFont_font = 3;
      public static final int FontFamilyFont_fontStyle = 4;
      public static final int FontFamilyFont_fontWeight = 5;
      /**
       * FontFamily indices 0 to 5 cover all six entries of the FontFamily array, and
       * fontProviderQuery = 5 is the last one.
       */
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;
      /**
       * These blank finals are assigned once in the static block below. Each must still match a
       * position in the RecyclerView array.
       */
      public static final int RecyclerView_android_descendantFocusability;
      public static final int RecyclerView_android_orientation;
      public static final int RecyclerView_fastScrollEnabled;
      public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
      public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
      public static final int RecyclerView_fastScrollVerticalThumbDrawable;
      public static final int RecyclerView_fastScrollVerticalTrackDrawable;
      public static final int RecyclerView_layoutManager;
      public static final int RecyclerView_reverseLayout;
      public static final int RecyclerView_spanCount;
      public static final int RecyclerView_stackFromEnd;
      /**
       * The array lengths bound the index constants. FontFamily and FontFamilyFont have six
       * entries and RecyclerView has eleven, so valid indices are 0 to 5 and 0 to 10.
       */
      public static final int[] FontFamily = new int[]{2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751};
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968744, 2130968752, 2130968753};
      public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968783, 2130968850, 2130968865, 2130968871};

      static {
         // android_orientation takes index 0 and android_descendantFocusability takes 1, though
         // they are declared the other way round. The rest follow in order up to stackFromEnd =
         // 10, the last of the eleven slots.
         RecyclerView_android_descendantFocusability = 1;
         RecyclerView_android_orientation = 0;
         RecyclerView_fastScrollEnabled = 2;
         RecyclerView_fastScrollHorizontalThumbDrawable = 3;
         RecyclerView_fastScrollHorizontalTrackDrawable = 4;
         RecyclerView_fastScrollVerticalThumbDrawable = 5;
         RecyclerView_fastScrollVerticalTrackDrawable = 6;
         RecyclerView_layoutManager = 7;
         RecyclerView_reverseLayout = 8;
         RecyclerView_spanCount = 9;
         RecyclerView_stackFromEnd = 10;
      }
   }
}
