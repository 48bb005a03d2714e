package com.ralrevex.coupon;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int cv_dash_line_color = 2130968822;
		public static final int cv_dash_line_gap = 2130968823;
		public static final int cv_dash_line_height = 2130968824;
		public static final int cv_dash_line_length = 2130968825;
		public static final int cv_dash_line_margin_bottom = 2130968826;
		public static final int cv_dash_line_margin_left = 2130968827;
		public static final int cv_dash_line_margin_right = 2130968828;
		public static final int cv_dash_line_margin_top = 2130968829;
		public static final int cv_is_dash_line_bottom = 2130968830;
		public static final int cv_is_dash_line_left = 2130968831;
		public static final int cv_is_dash_line_right = 2130968832;
		public static final int cv_is_dash_line_top = 2130968833;
		public static final int cv_is_semicircle_bottom = 2130968834;
		public static final int cv_is_semicircle_left = 2130968835;
		public static final int cv_is_semicircle_right = 2130968836;
		public static final int cv_is_semicircle_top = 2130968837;
		public static final int cv_semicircle_color = 2130968838;
		public static final int cv_semicircle_gap = 2130968839;
		public static final int cv_semicircle_radius = 2130968840;

		private attr() {
		}
	}

	public static final class styleable {
		public static final int CouponView_cv_dash_line_color = 0;
		public static final int CouponView_cv_dash_line_gap = 1;
		public static final int CouponView_cv_dash_line_height = 2;
		public static final int CouponView_cv_dash_line_length = 3;
		public static final int CouponView_cv_dash_line_margin_bottom = 4;
		public static final int CouponView_cv_dash_line_margin_left = 5;
		public static final int CouponView_cv_dash_line_margin_right = 6;
		public static final int CouponView_cv_dash_line_margin_top = 7;
		public static final int CouponView_cv_is_dash_line_bottom = 8;
		public static final int CouponView_cv_is_dash_line_left = 9;
		public static final int CouponView_cv_is_dash_line_right = 10;
		public static final int CouponView_cv_is_dash_line_top = 11;
		public static final int CouponView_cv_is_semicircle_bottom = 12;
		public static final int CouponView_cv_is_semicircle_left = 13;
		public static final int CouponView_cv_is_semicircle_right = 14;
		public static final int CouponView_cv_is_semicircle_top = 15;
		public static final int CouponView_cv_semicircle_color = 16;
		public static final int CouponView_cv_semicircle_gap = 17;
		public static final int CouponView_cv_semicircle_radius = 18;
		public static final int[] CouponView = { 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827,
				2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
				2130968836, 2130968837, 2130968838, 2130968839, 2130968840 };

		private styleable() {
		}
	}
}
