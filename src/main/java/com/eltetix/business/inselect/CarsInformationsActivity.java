/*
 * Shows one car detail (identified by the "cppDetailId" intent extra) as six tabs, and flies a
 * view into the header's pk icon when asked to. onCreate registers two broadcast receivers, reads
 * the extras, posts the detail request with CarsSummarizeCallback, then binds views and listeners.
 * A radio-group change maps the checked button to an index from 0 to 5, and showFragment swaps the
 * matching TabFragmentFactory fragment into the container. The header views sit in static fields,
 * so other classes can reach them through the class while this screen is live. onDestroy
 * unregisters both receivers.
 */
package com.eltetix.business.inselect;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.CarDescriptionSale;
import com.eltetix.entity.CarPkModel;
import com.eltetix.entity.CarsSummarizeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CarsInformationsActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup carsInfoRadioGroup;
	private FrameLayout carsInfoContainer;
	private LinearLayout backLayout;
	FragmentTransaction transaction;
	/**
	 * Tab index: 0 summary, 1 configuration, 2 info, 3 praise, 4 video, 5 pictures. onCreate seeds
	 * it from type, and onCheckedChanged overwrites it.
	 */
	int currentIndex = 0;
	public Integer detailId;
	public List<List<CarDescriptionSale>> descriptionLists = new ArrayList<>();
	String aliasName;

	RelativeLayout carsInfoLayout;
	private int type;
	CarsSummarizeBean summary;
	List<CarPkModel> pkModels;
	/**
	 * Assigned only in bindViews. Until then they are null, and afterwards they still point at the
	 * last instance that called bindViews.
	 */
	public static LinearLayout arrowDownLayout;
	public static ImageView arrowDownView;
	public static RelativeLayout pkLayout;
	public static ImageView pkIcon;
	public static TextView pkCountView;
	public static TextView titleBigView;
	public static TextView smallTitleView;
	public static LinearLayout collectLayout;
	public static ImageView collectIcon;
	public static LinearLayout titleRightLayout;
	public static RelativeLayout carSelectTitleLayout;
	public static LinearLayout titleLayout;
	private RadioButton summarizeRadio;

	private void bindListeners(){
		backLayout.setOnClickListener(this);
		carsInfoRadioGroup.setOnCheckedChangeListener(this);
		// RadioGroup does not fire onCheckedChanged when the already-checked button is tapped
		// again, so a separate click listener is the only way to react to a repeat tap on the
		// summary tab.
		summarizeRadio.setOnClickListener(new CarsInfoClickListener(this));
	}
	private void loadDetail(){
		HttpParams params=new HttpParams();
		// Unboxing here throws if detailId is null, so onCreate must parse it before calling this.
		params.put("cppDetailId",detailId.intValue());
		params.put("uid", utilHelper.getUserId());
		OkGo.post("http://www.carapp.example/api/inchoose_cppDetail_info.x")
				.params(params)
				.execute(new CarsSummarizeCallback(this));
	}
	/**
	 * Called before bindListeners attaches the change listener, so this check does not itself
	 * reach onCheckedChanged or showFragment.
	 */
	private void checkDefaultTab(){
		if(type==0)
			carsInfoRadioGroup.check(R.id.rb_summarize);
		else carsInfoRadioGroup.check(R.id.rb_praise);

	}
	private void bindViews(){
		carsInfoRadioGroup = findView(R.id.rg_cars_info);
		carsInfoContainer = findView(R.id.fl_cars_info);
		backLayout = findView(R.id.ll_back);
		titleBigView=(TextView) findView(R.id.tv_title_big);
		smallTitleView=(TextView) findView(R.id.tv_small_title);
		arrowDownView=(ImageView) findView(R.id.iv_arrow_down);
		arrowDownLayout=(LinearLayout) findView(R.id.ll_arrow_down);
		titleRightLayout=(LinearLayout) findView(R.id.ll_title_right);
		carSelectTitleLayout=(RelativeLayout) findView(R.id.rl_car_select_title);
		collectLayout=(LinearLayout) findView(R.id.ll_title_right_collect);
		collectIcon=(ImageView) findView(R.id.iv_right_collect);
		pkLayout=(RelativeLayout) findView(R.id.ll_title_right_pk);
		pkIcon=(ImageView) findView(R.id.iv_right_pk);
		pkCountView=(TextView) findView(R.id.tv_pk_count1);
		titleLayout=(LinearLayout) findView(R.id.ll_title);
		summarizeRadio =(RadioButton) findView(R.id.rb_summarize);
		carsInfoLayout=(RelativeLayout) findView(R.id.rl_carsinfo);

	}
	private void registerCarsReceiver(){
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("UPDATA_PK_CARS_INFO");
			// Priority only orders delivery of ordered broadcasts; normal broadcasts reach every
			// matching receiver regardless.
			filter.setPriority(Integer.MAX_VALUE);
			context.registerReceiver(carsInfoReceiver, filter);
		}

	}

	private void registerAnimationReceiver(){
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("UPDATA_PK_ANIMATION");
			filter.setPriority(Integer.MAX_VALUE);
			context.registerReceiver(pkAnimationReceiver, filter);

		}
	}
	private  void unregisterCarsReceiver(){
		// The receivers are field initializers, so this null check passes once the activity is
		// constructed.
		if(carsInfoReceiver!=null)context.unregisterReceiver(carsInfoReceiver);
	}
	private void unregisterAnimationReceiver(){
		if(pkAnimationReceiver!=null)context.unregisterReceiver(pkAnimationReceiver);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
			case R.id.rb_summarize:
				currentIndex = 0;
				break;
			case R.id.rb_configuration:
				currentIndex = 1;
				break;
			case R.id.rb_info:
				currentIndex = 2;
				break;
			case R.id.rb_praise:
				currentIndex = 3;
				break;
			case R.id.rb_video:
				currentIndex = 4;
				break;
			case R.id.rb_pic:
				currentIndex = 5;
				break;

		}
		// An id outside the switch leaves currentIndex unchanged, so the previous tab's fragment
		// is created and shown again.
		showFragment(currentIndex);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cars_informations);
		registerAnimationReceiver();
		registerCarsReceiver();
		// The id arrives as a String extra. A missing or non-numeric value makes Integer.valueOf
		// throw NumberFormatException, and the activity fails in onCreate.
		detailId =Integer.valueOf(getIntent().getStringExtra("cppDetailId"));
		type = getIntent().getIntExtra("type",0);
		// Any type other than 0 opens on the praise tab (index 3).
		if (type == 0)currentIndex=0;
		else currentIndex= 3;
		// The request is posted before bindViews, so its callback relies on the views being bound
		// by the time it runs.
		loadDetail();
		hideActionBar();
		hideToolbarLine();
		bindViews();
		checkDefaultTab();
		bindListeners();
	}

	/**
	 * Created at construction, so both receivers exist before onCreate registers them.
	 */
	private BroadcastReceiver carsInfoReceiver = new PkCarsUpdateReceiver(this);
	private BroadcastReceiver pkAnimationReceiver=new PkAnimationReceiver(this);
	/**
	 * 根据索引显示指定的fragment
	 */
	final void showFragment(int selectedPosition) {

		 // Any exception in this block is swallowed, including a null fragment or a null detailId
		 // during unboxing, and the container then keeps its previous content.
		 try{
		Fragment fragment = TabFragmentFactory.getFragment(selectedPosition);
		Bundle  bundle = new Bundle();
		bundle.putInt("cppDetailId", detailId);
		bundle.putString("alias_name", aliasName);
		fragment.setArguments(bundle);

		// Each call builds and commits a new transaction, and replace drops whatever fragment the
		// container held.
		transaction = getSupportFragmentManager().beginTransaction();

			transaction.replace(R.id.fl_cars_info, fragment);

		transaction.commit();
		} catch(Exception e){

			}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterAnimationReceiver();
		unregisterCarsReceiver();
	}
	/**
	 * Converts the window coordinates of the source view and the target into coordinates relative
	 * to carsInfoLayout, then animates along a quadratic curve between them for 1000 ms.
	 */
	public void animateToPk(final View fromView, int fromX, int fromY, int toX, int toY,final int pkCount){
		float[] mCurrentPosition = new float[2];
		int windowInLocation[] = new int[2];
		carsInfoLayout.getLocationInWindow(windowInLocation);
		// Example: layout at window (0,200), fromX=100, fromY=500, and a 60×60 fromView give
		// x1=100+10=110 and y1=300+10=310, using integer division for 60/6.
		float x1 = fromX - windowInLocation[0] + fromView.getWidth()/6;
		float y1 =fromY - windowInLocation[1] + fromView.getHeight()/6;

		float x2 = toX - windowInLocation[0] + pkIcon.getWidth()/5;
		float y2 = toY - windowInLocation[1] + pkIcon.getHeight()/5;
		final Path mPath = new Path();
		mPath.moveTo(x1,y1);
		// The control point is the horizontal midpoint at the start's height. With start (110,310)
		// and end (310,30) it is (210,310), so the path leaves level and then bends toward the
		// icon.
		mPath.quadTo( (x1+x2)/2,y1,x2,y2);
		final PathMeasure mPathMeasure = new PathMeasure(mPath, false);
		// Animates distance along the path from 0 to its full length. The update listener gets the
		// shared PathMeasure and the two-element position buffer, so it can place fromView at each
		// distance.
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
		valueAnimator.setDuration(1000);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new PkFlyAnimatorListener(this,mPathMeasure,mCurrentPosition,fromView));

		valueAnimator.start();
		// Receives fromView and pkCount, so it can act on them once the flight finishes.
		valueAnimator.addListener(new PkFlyEndListener(this,fromView,pkCount));
	}
}
