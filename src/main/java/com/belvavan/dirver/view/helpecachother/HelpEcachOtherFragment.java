package com.belvavan.dirver.view.helpecachother;

import android.app.Fragment;

/**
 * 互助页（菜单中未启用）
 */
public class HelpEcachOtherFragment extends Fragment {
}
