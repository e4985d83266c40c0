/*
 * Shows a list of strings as a bottom menu with a cancel button, and reports the tapped row's
 * position through the listener. The views and adapter are built in onCreate. Row taps and the
 * cancel button go to small package-level listener classes that read this dialog's fields directly
 * and dismiss it.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.eltetix.R;

import java.util.List;

/**
 * @Description 底部菜单对话框
 */

public class BottomMenuDialog extends Dialog {

	/**
	 * Package-private so BottomMenuItemClickListener can call it directly.
	 */
	OnMenuItemSelectedListener listener;
	private BottomMenuAdapter adapter;
	private ListView menuList;
	private Button cancelButton;
	private List<String> items;
	private Context context;
	private Window window = null;


	public BottomMenuDialog(Context context, List<String> items,OnMenuItemSelectedListener listener) {
		super(context, R.style.Customdialog);
		this.items = items;
		this.context = context;
		this.listener = listener;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottom_menu);
		menuList = (ListView)findViewById(R.id.dialog_bottonmenu_list);
		cancelButton = (Button)findViewById(R.id.dialog_bottonmenu_btn);
		adapter = new BottomMenuAdapter(context,items);
		menuList.setAdapter(adapter);
		cancelButton.setOnClickListener(new DismissClickListener(this));
		menuList.setOnItemClickListener(new BottomMenuItemClickListener(this));
	}

	@Override
	public void show() {
		// The window animation and offset are set before super.show(), so the dialog appears
		// already positioned.
		updateWindowPosition();
		setCanceledOnTouchOutside(true);
		super.show();
	}

	public void updateWindowPosition() {
		window = getWindow();
		window.setWindowAnimations(R.style.BottomMenuAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		// Offsetting y by the full display height pushes the window down to the bottom edge, and x
		// of 0 keeps it at its horizontal anchor.
		lp.y = window.getWindowManager().getDefaultDisplay().getHeight(); //设置y坐标
		window.setAttributes(lp);
	}

	/**
	 * 底部菜单选项监听器
	 */
	public interface OnMenuItemSelectedListener {
		/**
		 * which is the zero-based position of the tapped row in the item list.
		 */
		public abstract void onItemSelected(int which);
	}



}
