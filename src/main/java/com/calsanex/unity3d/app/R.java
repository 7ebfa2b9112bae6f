package com.calsanex.unity3d.app;

// 所有资源在对应的dex文件中，都是静态final int成员，根据不同的value，分配不同的ID。

public final class R {
	private R(){}
    public static final class id {
    	public static final int unitySurfaceView = 0x7f08037f;
        private id() {}
    }
	public static final class string {
		public static final int game_view_content_description = 0x7f0d006d;
		private string() {}
	}

	public static final class style {
		public static final int BaseUnityTheme = 0x7f0e00e5;
		public static final int UnityThemeSelector = 0x7f0e020c;
		public static final int UnityThemeSelector_Translucent = 0x7f0e020d;
		private style() {}
	}
}
