/*
 * Lets a signed-in user compose a professional-mode car assessment: pick a car model, rate nine
 * fixed categories (each with a star score, tags and text edited on a separate screen), add a
 * title, then post everything as one form request. Each category editor's result arrives in
 * onActivityResult, which refreshes that category's views and replaces its entry in majorList.
 * That shared list feeds the total score, the upload payload and saved drafts. A draft passed in
 * the launch intent is replayed into the same fields and views by restoreDraft, which onCreate
 * runs only after the views and adapters are set up. Leaving through finish() either closes at
 * once or shows a dialog whose onSave or onFinish callback stores the draft in the key-value store
 * behind utilHelper or discards it.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.entity.FlagBeen;
import com.eltetix.entity.UploadMajorBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.LogUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 专业测评模式
 * 发布侃客测评
 */

public class CreateKankeMajorAssessActivity extends BaseAppCompatActivity implements DraftsDialog.DraftsActionListener
{
    /**
     * Exactly one of carLayout and carSelectLayout is shown at a time. carLayout is shown until a
     * car is picked or restored from a draft, and carSelectLayout after that. Both open the same
     * car picker in onClick.
     */
    private LinearLayout carLayout; // 选择车款入口布局
    private LinearLayout carSelectLayout; // 已选车款布局
    private ImageView carImage; // 已选车款图片
    private TextView carNameText; // 已选车款名称

    private ImageView backImage; // 返回按钮
    private EditText titleEdit; // 测评标题
    private TextView submitText; // 提交按钮

    /**
     * Each header layout is the empty-state entry for one category. Once that category has a
     * result, it is hidden and replaced by the matching content layout. Header and content layout
     * both open the same editor, so a rated category can be edited again.
     */
    private LinearLayout waiguanLayout; // 外观指标标题布局
    private LinearLayout neishiLayout; // 内饰指标标题布局
    private LinearLayout kongjianLayout; // 空间指标标题布局
    private LinearLayout dongliLayout; // 动力指标标题布局
    private LinearLayout caokongLayout; // 操控指标标题布局
    private LinearLayout peizhiLayout; // 配置指标标题布局
    private LinearLayout shushixingLayout; // 舒适性指标标题布局
    private LinearLayout xingjiabiLayout; // 性价比指标标题布局
    private LinearLayout youhaoLayout; // 油耗指标标题布局

    /**
     * Shown only while the sum of the scores in majorList is non-zero; showTotalScore toggles it
     * after every result and after a draft is restored.
     */
    private LinearLayout totalScoreLayout; // 总评分显示布局
    private RatingBar totalScoreStar; // 总评分
    private TextView totalScoreText; // 总评分显示

    private LinearLayout waiguanContentLayout; // 外观指标内容布局
    private RatingBar waiguanStar; // 外观指标评分
    private TextView waiguanScoreText; // 外观指标评分显示
    private TagFlowLayout waiguanFlagLayout; // 外观指标标签布局
    /**
     * Built in initAdapters over waiguanFlags. Every refresh refills that same list in place and
     * calls notifyDataChanged instead of creating a new adapter, so the list field must never be
     * reassigned.
     */
    private FlagTagAdapter2 waiguanAdapter; // 外观指标标签适配器
    private TextView waiguanContentText; // 外观指标内容显示
    /**
     * After an edit, this same list object is also the labels of the type-0 entry in majorList.
     * onClick passes it to the editor as the "flag" extra, so the editor starts from the current
     * tags.
     */
    private ArrayList<FlagBeen> waiguanFlags = new ArrayList<>();// 外观指标标签列表
    /**
     * Keeps the editor's float rating. The value stored in majorList and the one displayed are its
     * int truncation, so a rating of 4.5 shows and uploads as 4.
     */
    private float waiguanScore; // 外观指标评分数
    /**
     * Plain text, either as returned by the editor or URL-decoded from a draft. It is URL-encoded
     * only when copied into majorList, and it is null until the category is first edited or
     * restored.
     */
    private String waiguanContent; // 外观指标内容

    /**
     * The eight groups below repeat the exterior group's fields and rules. In declaration order
     * they use dianping_type and request codes 1 to 8: interior, space, power, handling,
     * equipment, comfort, value for money and fuel consumption.
     */
    private LinearLayout neishiContentLayout; // 内饰指标内容布局
    private RatingBar neishiStar; // 内饰指标评分
    private TextView neishiScoreText; // 内饰指标评分显示
    private TagFlowLayout neishiFlagLayout; // 内饰指标标签布局
    private FlagTagAdapter2 neishiAdapter; // 内饰指标标签适配器
    private TextView neishiContentText; // 内饰指标内容显示
    private ArrayList<FlagBeen> neishiFlags = new ArrayList<>();// 内饰指标标签列表
    private float neishiScore; // 内饰指标评分数
    private String neishiContent; // 内饰指标内容

    private LinearLayout kongjianContentLayout; // 空间指标内容布局
    private RatingBar kongjianStar; // 空间指标评分
    private TextView kongjianScoreText; // 空间指标评分显示
    private TagFlowLayout kongjianFlagLayout; // 空间指标标签布局
    private FlagTagAdapter2 kongjianAdapter; // 空间指标标签适配器
    private TextView kongjianContentText; // 空间指标内容显示
    private ArrayList<FlagBeen> kongjianFlags = new ArrayList<>();// 空间指标标签列表
    private float kongjianScore; // 空间指标评分数
    private String kongjianContent; // 空间指标内容

    private LinearLayout dongliContentLayout; // 动力指标内容布局
    private RatingBar dongliStar; // 动力指标评分
    private TextView dongliScoreText; // 动力指标评分显示
    private TagFlowLayout dongliFlagLayout; // 动力指标标签布局
    private FlagTagAdapter2 dongliAdapter; // 动力指标标签适配器
    private TextView dongliContentText; // 动力指标内容显示
    private ArrayList<FlagBeen> dongliFlags = new ArrayList<>();// 动力指标标签列表
    private float dongliScore; // 动力指标评分数
    private String dongliContent; // 动力指标内容

    private LinearLayout caokongContentLayout; // 操控指标内容布局
    private RatingBar caokongStar; // 操控指标评分
    private TextView caokongScoreText; // 操控指标评分显示
    private TagFlowLayout caokongFlagLayout; // 操控指标标签布局
    private FlagTagAdapter2 caokongAdapter; // 操控指标标签适配器
    private TextView caokongContentText; // 操控指标内容显示
    private ArrayList<FlagBeen> caokongFlags = new ArrayList<>();// 操控指标标签列表
    private float caokongScore; // 操控指标评分数
    private String caokongContent; // 操控指标内容

    private LinearLayout peizhiContentLayout; // 配置指标内容布局
    private RatingBar peizhiStar; // 配置指标评分
    private TextView peizhiScoreText; // 配置指标评分显示
    private TagFlowLayout peizhiFlagLayout; // 配置指标标签布局
    private FlagTagAdapter2 peizhiAdapter; // 配置指标标签适配器
    private TextView peizhiContentText; // 配置指标内容显示
    private ArrayList<FlagBeen> peizhiFlags = new ArrayList<>();// 配置指标标签列表
    private float peizhiScore; // 配置指标评分数
    private String peizhiContent; // 配置指标内容

    private LinearLayout shushixingContentLayout; // 舒适性指标内容布局
    private RatingBar shushixingStar; // 舒适性指标评分
    private TextView shushixingScoreText; // 舒适性指标评分显示
    private TagFlowLayout shushixingFlagLayout; // 舒适性指标标签布局
    private FlagTagAdapter2 shushixingAdapter; // 舒适性指标标签适配器
    private TextView shushixingContentText; // 舒适性指标内容显示
    private ArrayList<FlagBeen> shushixingFlags = new ArrayList<>();// 舒适性指标标签列表
    private float shushixingScore; // 舒适性指标评分数
    private String shushixingContent; // 舒适性指标内容

    private LinearLayout xingjiabiContentLayout; // 性价比指标内容布局
    private RatingBar xingjiabiStar; // 性价比指标评分
    private TextView xingjiabiScoreText; // 性价比指标评分显示
    private TagFlowLayout xingjiabiFlagLayout; // 性价比指标标签布局
    private FlagTagAdapter2 xingjiabiAdapter; // 性价比指标标签适配器
    private TextView xingjiabiContentText; // 性价比指标内容显示
    private ArrayList<FlagBeen> xingjiabiFlags = new ArrayList<>();// 性价比指标标签列表
    private float xingjiabiScore; // 性价比指标评分数
    private String xingjiabiContent; // 性价比指标内容

    private LinearLayout youhaoContentLayout; // 油耗指标内容布局
    private RatingBar youhaoStar; // 油耗指标评分
    private TextView youhaoScoreText; // 油耗指标评分显示
    private TagFlowLayout youhaoFlagLayout; // 油耗指标标签布局
    private FlagTagAdapter2 youhaoAdapter; // 油耗指标标签适配器
    private TextView youhaoContentText; // 油耗指标内容显示
    private ArrayList<FlagBeen> youhaoFlags = new ArrayList<>();// 油耗指标标签列表
    private float youhaoScore; // 油耗指标评分数
    private String youhaoContent; // 油耗指标内容

    /**
     * Set only by the picker result (request 111) or by a restored draft. submitAssessment refuses
     * to send while it is empty.
     */
    private String carDetailId; // 选择车款ID
    private String carImageUrl; // 选择车型图片
    /**
     * From the picker this is the "cpp_DName" extra, a space and the "carName" extra. It is kept
     * so that drafts can show the name again without a lookup.
     */
    private String carName; // 选择车型名称

    /**
     * Holds at most one entry per dianping_type, because onActivityResult removes the old entry of
     * a type before appending the new one. Entries are therefore ordered by when each category was
     * last edited. An empty list means nothing has been rated, which finish() treats as no
     * content.
     */
    private List<UploadMajorBeen> majorList = new ArrayList<>(); // 专业模式测评上传数据

    /**
     * Null when the page was opened for a new assessment. When set, onSave rewrites the stored
     * draft with the same id instead of appending a new one.
     */
    private DraftsBeen draft; // 草稿

    /**
     * A new dialog is created each time finish() finds unsaved content; its buttons come back
     * through onSave and onFinish.
     */
    private DraftsDialog exitDialog; // 退出时的保存草稿提示


    /**
     * 提交发布测评
     */
    private void submitAssessment(String title)
    {

        // Reached only from onClick, after the login check and the non-empty title check. The car
        // check is the last gate, so "select a car" appears only when those two have passed.
        if (TextUtils.isEmpty(carDetailId))
        {
            showToast("请选择测评车款");
            return;
        }

        // The analytics event is recorded only after validation passes, before the request is
        // sent, so it counts attempts and not successful posts.
        StatService.onEvent(context, "Test_majIss", "移动端-测评-专业模式发布");


        // The loading indicator is shown here but never hidden in this method. The request
        // callback receives this activity and runs after the asynchronous post finishes.
        showLoading();
        HttpParams params = new HttpParams();
        // getUserId() is non-zero here, because onClick sends the user to login instead when it is 0.
        params.put("uid", utilHelper.getUserId()); // 用户UID
        try
        {
            // majorList is serialized to JSON and the whole string is URL-encoded again. Each
            // item's content was already URL-encoded in onActivityResult, so a space in the text
            // becomes "+" in the item and then "%2B" inside this parameter.
            params.put("contents", URLEncoder.encode(JSON.toJSONString(majorList), "UTF-8")); // 测评内容
            // Logs the JSON before the outer encoding, which shows the per-item encoded content as
            // it sits in majorList.
            LogUtils.log("my", JSON.toJSONString(majorList));
            params.put("title", URLEncoder.encode(title, "UTF-8")); // 测评标题
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The car id goes out as-is, unlike contents and title, which are URL-encoded above.
        params.put("carDetailId", carDetailId); // 车款ID

        // Posted asynchronously as form parameters. Success and failure are handled by
        // CreateMajorAssessCallback, which is handed this activity so that it can act on the page.
        OkGo.post("http://www.reviews.example/api/add_specialty_kkreview.x")
                .params(params)
                .execute(new CreateMajorAssessCallback(this));
    }


    /**
     * 加载草稿箱数据
     */
    private void restoreDraft()
    {

        // Copies the car into the same three fields that a picker result sets, so a later save or
        // submit keeps the draft's car without picking it again.
        if (!TextUtils.isEmpty(draft.carDetailId))
        {
            carDetailId = draft.carDetailId;
            carImageUrl = draft.carImage;
            carName = draft.carName;
            carNameText.setText(draft.carName);
            ImageLoadUtils.displayPlaceholder(carImage, draft.carImage);
            carLayout.setVisibility(View.GONE);
            carSelectLayout.setVisibility(View.VISIBLE);
        } else
        {
            // A draft saved before any car was chosen brings back the picker entry.
            carLayout.setVisibility(View.VISIBLE);
            carSelectLayout.setVisibility(View.GONE);
        }
        // An empty saved title leaves the title field untouched instead of writing an empty string
        // into it.
        if (!TextUtils.isEmpty(draft.title))
        {
            titleEdit.setText(draft.title);
        }
        // Must come before showTotalScore, because the total is computed from majorList, and
        // renderMajorItems fills majorList.
        renderMajorItems();
        showTotalScore();
    }


    /**
     * 初始化Adapter
     */
    private void initAdapters()
    {
        // Each adapter is given its category's flag list field. Those lists are only cleared and
        // refilled, never replaced, so the adapters stay bound to live data for the whole life of
        // the page.
        waiguanAdapter = new FlagTagAdapter2(context, waiguanFlags); // 外观指标标签适配器
        waiguanFlagLayout.setAdapter(waiguanAdapter);
        neishiAdapter = new FlagTagAdapter2(context, neishiFlags); // 内饰指标标签适配器
        neishiFlagLayout.setAdapter(neishiAdapter);
        kongjianAdapter = new FlagTagAdapter2(context, kongjianFlags); // 空间指标标签适配器
        kongjianFlagLayout.setAdapter(kongjianAdapter);
        dongliAdapter = new FlagTagAdapter2(context, dongliFlags); // 动力指标标签适配器
        dongliFlagLayout.setAdapter(dongliAdapter);
        caokongAdapter = new FlagTagAdapter2(context, caokongFlags); // 操控指标标签适配器
        caokongFlagLayout.setAdapter(caokongAdapter);
        peizhiAdapter = new FlagTagAdapter2(context, peizhiFlags); // 配置指标标签适配器
        peizhiFlagLayout.setAdapter(peizhiAdapter);
        shushixingAdapter = new FlagTagAdapter2(context, shushixingFlags); // 舒适性指标标签适配器
        shushixingFlagLayout.setAdapter(shushixingAdapter);
        xingjiabiAdapter = new FlagTagAdapter2(context, xingjiabiFlags); // 性价比指标标签适配器
        xingjiabiFlagLayout.setAdapter(xingjiabiAdapter);
        youhaoAdapter = new FlagTagAdapter2(context, youhaoFlags); // 油耗指标标签适配器
        youhaoFlagLayout.setAdapter(youhaoAdapter);
    }


    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners()
    {
        // Every view routes to the single onClick, which tells them apart by view id. Header and
        // content layouts of a category share a case there.
        backImage.setOnClickListener(this);
        submitText.setOnClickListener(this);
        waiguanLayout.setOnClickListener(this);
        neishiLayout.setOnClickListener(this);
        kongjianLayout.setOnClickListener(this);
        dongliLayout.setOnClickListener(this);
        caokongLayout.setOnClickListener(this);
        peizhiLayout.setOnClickListener(this);
        shushixingLayout.setOnClickListener(this);
        xingjiabiLayout.setOnClickListener(this);
        youhaoLayout.setOnClickListener(this);
        waiguanContentLayout.setOnClickListener(this);
        neishiContentLayout.setOnClickListener(this);
        kongjianContentLayout.setOnClickListener(this);
        dongliContentLayout.setOnClickListener(this);
        caokongContentLayout.setOnClickListener(this);
        peizhiContentLayout.setOnClickListener(this);
        shushixingContentLayout.setOnClickListener(this);
        xingjiabiContentLayout.setOnClickListener(this);
        youhaoContentLayout.setOnClickListener(this);
        // Both car layouts are registered, so the picker opens the same way whether or not a car
        // has already been chosen.
        carLayout.setOnClickListener(this);
        carSelectLayout.setOnClickListener(this);
    }


    /**
     * 渲染所有指标
     */
    private void renderMajorItems()
    {
        // A null or empty draft list leaves majorList and every category view as they are, so the
        // total stays hidden.
        List<UploadMajorBeen> list = draft.majorList;
        if (list != null && list.size() != 0)
        {
            // majorList is replaced by the draft's entries. The entries themselves are the same
            // objects as in draft.majorList; only the list is new.
            majorList.clear();
            majorList.addAll(draft.majorList);
            // dianping_type picks the category to fill. A type outside 0 to 8 matches no case: it
            // draws nothing but stays in majorList, so it still counts toward the total and is
            // still uploaded.
            for (UploadMajorBeen been : draft.majorList)
            {
                switch (been.dianping_type)
                {
                    case 0: // 外观指标
                        waiguanContentLayout.setVisibility(View.VISIBLE);
                        waiguanLayout.setVisibility(View.GONE);
                        waiguanFlags.clear();
                        // The labels are copied into the field list the adapter watches, so after
                        // a restore the entry's labels and waiguanFlags are two separate lists
                        // with equal contents.
                        waiguanFlags.addAll(been.labels);
                        // Draft scores are whole numbers because onActivityResult stores them
                        // truncated, so a restored rating bar always shows whole stars.
                        waiguanScore = been.score;
                        try
                        {
                            // Drafts keep content URL-encoded, just as onActivityResult stored it.
                            // Decoding here turns it back into plain text, so passing it to the
                            // editor and encoding it again on return does not double-encode it.
                            waiguanContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        waiguanStar.setRating(waiguanScore);
                        // The cast drops any fraction, so a score of 4 shows as "4分".
                        waiguanScoreText.setText((int) waiguanScore + "分");
                        // With no tags the flow layout is hidden rather than left as an empty row.
                        // With tags, the adapter is told that its list has just been refilled.
                        if (waiguanFlags.size() == 0)
                        {
                            waiguanFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            waiguanFlagLayout.setVisibility(View.VISIBLE);
                            waiguanAdapter.notifyDataChanged();
                        }
                        // HTML markup is removed only for this preview. The field keeps the full
                        // text, because that is what the editor gets back.
                        waiguanContentText.setText(HtmlStripper.stripHtml(waiguanContent));
                        break;
                    // Interior follows exactly the same steps as case 0, using the neishi fields.
                    case 1: // 内饰指标
                        neishiContentLayout.setVisibility(View.VISIBLE);
                        neishiLayout.setVisibility(View.GONE);
                        neishiFlags.clear();
                        neishiFlags.addAll(been.labels);
                        neishiScore = been.score;
                        try
                        {
                            neishiContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        neishiStar.setRating(neishiScore);
                        neishiScoreText.setText((int) neishiScore + "分");
                        if (neishiFlags.size() == 0)
                        {
                            neishiFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            neishiFlagLayout.setVisibility(View.VISIBLE);
                            neishiAdapter.notifyDataChanged();
                        }
                        neishiContentText.setText(HtmlStripper.stripHtml(neishiContent));
                        break;
                    // Space follows the same steps as case 0, using the kongjian fields.
                    case 2: // 空间指标
                        kongjianContentLayout.setVisibility(View.VISIBLE);
                        kongjianLayout.setVisibility(View.GONE);
                        kongjianFlags.clear();
                        kongjianFlags.addAll(been.labels);
                        kongjianScore = been.score;
                        try
                        {
                            kongjianContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        kongjianStar.setRating(kongjianScore);
                        kongjianScoreText.setText((int) kongjianScore + "分");
                        if (kongjianFlags.size() == 0)
                        {
                            kongjianFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            kongjianFlagLayout.setVisibility(View.VISIBLE);
                            kongjianAdapter.notifyDataChanged();
                        }
                        kongjianContentText.setText(HtmlStripper.stripHtml(kongjianContent));
                        break;
                    // Power follows the same steps as case 0, using the dongli fields.
                    case 3: // 动力指标
                        dongliContentLayout.setVisibility(View.VISIBLE);
                        dongliLayout.setVisibility(View.GONE);
                        dongliFlags.clear();
                        dongliFlags.addAll(been.labels);
                        dongliScore = been.score;
                        try
                        {
                            dongliContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        dongliStar.setRating(dongliScore);
                        dongliScoreText.setText((int) dongliScore + "分");
                        if (dongliFlags.size() == 0)
                        {
                            dongliFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            dongliFlagLayout.setVisibility(View.VISIBLE);
                            dongliAdapter.notifyDataChanged();
                        }
                        dongliContentText.setText(HtmlStripper.stripHtml(dongliContent));
                        break;
                    // Handling follows the same steps as case 0, using the caokong fields.
                    case 4: // 操控指标
                        caokongContentLayout.setVisibility(View.VISIBLE);
                        caokongLayout.setVisibility(View.GONE);
                        caokongFlags.clear();
                        caokongFlags.addAll(been.labels);
                        caokongScore = been.score;
                        try
                        {
                            caokongContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        caokongStar.setRating(caokongScore);
                        caokongScoreText.setText((int) caokongScore + "分");
                        if (caokongFlags.size() == 0)
                        {
                            caokongFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            caokongFlagLayout.setVisibility(View.VISIBLE);
                            caokongAdapter.notifyDataChanged();
                        }
                        caokongContentText.setText(HtmlStripper.stripHtml(caokongContent));
                        break;
                    // Equipment follows the same steps as case 0, using the peizhi fields.
                    case 5: // 配置指标
                        peizhiContentLayout.setVisibility(View.VISIBLE);
                        peizhiLayout.setVisibility(View.GONE);
                        peizhiFlags.clear();
                        peizhiFlags.addAll(been.labels);
                        peizhiScore = been.score;
                        try
                        {
                            peizhiContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        peizhiStar.setRating(peizhiScore);
                        peizhiScoreText.setText((int) peizhiScore + "分");
                        if (peizhiFlags.size() == 0)
                        {
                            peizhiFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            peizhiFlagLayout.setVisibility(View.VISIBLE);
                            peizhiAdapter.notifyDataChanged();
                        }
                        peizhiContentText.setText(HtmlStripper.stripHtml(peizhiContent));
                        break;
                    // Comfort follows the same steps as case 0, using the shushixing fields.
                    case 6: // 舒适性指标
                        shushixingContentLayout.setVisibility(View.VISIBLE);
                        shushixingLayout.setVisibility(View.GONE);
                        shushixingFlags.clear();
                        shushixingFlags.addAll(been.labels);
                        shushixingScore = been.score;
                        try
                        {
                            shushixingContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        shushixingStar.setRating(shushixingScore);
                        shushixingScoreText.setText((int) shushixingScore + "分");
                        if (shushixingFlags.size() == 0)
                        {
                            shushixingFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            shushixingFlagLayout.setVisibility(View.VISIBLE);
                            shushixingAdapter.notifyDataChanged();
                        }
                        shushixingContentText.setText(HtmlStripper.stripHtml(shushixingContent));
                        break;
                    // Value for money follows the same steps as case 0, using the xingjiabi
                    // fields.
                    case 7: // 性价比指标
                        xingjiabiContentLayout.setVisibility(View.VISIBLE);
                        xingjiabiLayout.setVisibility(View.GONE);
                        xingjiabiFlags.clear();
                        xingjiabiFlags.addAll(been.labels);
                        xingjiabiScore = been.score;
                        try
                        {
                            xingjiabiContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        xingjiabiStar.setRating(xingjiabiScore);
                        xingjiabiScoreText.setText((int) xingjiabiScore + "分");
                        if (xingjiabiFlags.size() == 0)
                        {
                            xingjiabiFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            xingjiabiFlagLayout.setVisibility(View.VISIBLE);
                            xingjiabiAdapter.notifyDataChanged();
                        }
                        xingjiabiContentText.setText(HtmlStripper.stripHtml(xingjiabiContent));
                        break;
                    // Fuel consumption follows the same steps as case 0, using the youhao fields.
                    case 8: // 油耗指标
                        youhaoContentLayout.setVisibility(View.VISIBLE);
                        youhaoLayout.setVisibility(View.GONE);
                        youhaoFlags.clear();
                        youhaoFlags.addAll(been.labels);
                        youhaoScore = been.score;
                        try
                        {
                            youhaoContent = URLDecoder.decode(been.content, "UTF-8");
                        } catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        youhaoStar.setRating(youhaoScore);
                        youhaoScoreText.setText((int) youhaoScore + "分");
                        if (youhaoFlags.size() == 0)
                        {
                            youhaoFlagLayout.setVisibility(View.GONE);
                        } else
                        {
                            youhaoFlagLayout.setVisibility(View.VISIBLE);
                            youhaoAdapter.notifyDataChanged();
                        }
                        youhaoContentText.setText(HtmlStripper.stripHtml(youhaoContent));
                        break;
                }
            }
        }
    }


    /**
     * 绑定控件
     */
    private void bindViews()
    {
        // Every view field is looked up from activity_create_kanke_major_assess. This must run
        // before initAdapters, bindClickListeners or restoreDraft touches any of them.
        backImage = findView(R.id.create_kanke_major_assess_back);
        titleEdit = findView(R.id.create_kanke_major_assess_title);
        submitText = findView(R.id.create_kanke_major_assess_submit);

        waiguanLayout = findView(R.id.create_kanke_major_assess_waiguan_ll);
        neishiLayout = findView(R.id.create_kanke_major_assess_neishi_ll);
        kongjianLayout = findView(R.id.create_kanke_major_assess_kongjian_ll);
        dongliLayout = findView(R.id.create_kanke_major_assess_dongli_ll);
        caokongLayout = findView(R.id.create_kanke_major_assess_caokong_ll);
        peizhiLayout = findView(R.id.create_kanke_major_assess_peizhi_ll);
        // The comfort header's id says "shushidu" while its content ids say "shushixing". onClick
        // uses these same ids, so a rename has to change both places.
        shushixingLayout = findView(R.id.create_kanke_major_assess_shushidu_ll);
        xingjiabiLayout = findView(R.id.create_kanke_major_assess_xingjiabi_ll);
        youhaoLayout = findView(R.id.create_kanke_major_assess_youhao_ll);
        carLayout = findView(R.id.create_kanke_major_assess_car_ll);
        carSelectLayout = findView(R.id.create_kanke_major_assess_car_select_ll);
        carImage = findView(R.id.create_kanke_major_assess_car_image);
        carNameText = findView(R.id.create_kanke_major_assess_car_name);

        totalScoreLayout = findView(R.id.create_kanke_major_assess_total_score_ll);
        totalScoreStar = findView(R.id.create_kanke_major_assess_total_score_star);
        totalScoreText = findView(R.id.create_kanke_major_assess_total_score);

        waiguanContentLayout = findView(R.id.create_kanke_major_assess_waiguan_content_ll);
        waiguanStar = findView(R.id.create_kanke_major_assess_waiguan_star);
        waiguanScoreText = findView(R.id.create_kanke_major_assess_waiguan_score);
        waiguanFlagLayout = findView(R.id.create_kanke_major_assess_waiguan_flag);
        waiguanContentText = findView(R.id.create_kanke_major_assess_waiguan_content);

        neishiContentLayout = findView(R.id.create_kanke_major_assess_neishi_content_ll);
        neishiStar = findView(R.id.create_kanke_major_assess_neishi_star);
        neishiScoreText = findView(R.id.create_kanke_major_assess_neishi_score);
        neishiFlagLayout = findView(R.id.create_kanke_major_assess_neishi_flag);
        neishiContentText = findView(R.id.create_kanke_major_assess_neishi_content);

        kongjianContentLayout = findView(R.id.create_kanke_major_assess_kongjian_content_ll);
        kongjianStar = findView(R.id.create_kanke_major_assess_kongjian_star);
        kongjianScoreText = findView(R.id.create_kanke_major_assess_kongjian_score);
        kongjianFlagLayout = findView(R.id.create_kanke_major_assess_kongjian_flag);
        kongjianContentText = findView(R.id.create_kanke_major_assess_kongjian_content);

        dongliContentLayout = findView(R.id.create_kanke_major_assess_dongli_content_ll);
        dongliStar = findView(R.id.create_kanke_major_assess_dongli_star);
        dongliScoreText = findView(R.id.create_kanke_major_assess_dongli_score);
        dongliFlagLayout = findView(R.id.create_kanke_major_assess_dongli_flag);
        dongliContentText = findView(R.id.create_kanke_major_assess_dongli_content);

        caokongContentLayout = findView(R.id.create_kanke_major_assess_caokong_content_ll);
        caokongStar = findView(R.id.create_kanke_major_assess_caokong_star);
        caokongScoreText = findView(R.id.create_kanke_major_assess_caokong_score);
        caokongFlagLayout = findView(R.id.create_kanke_major_assess_caokong_flag);
        caokongContentText = findView(R.id.create_kanke_major_assess_caokong_content);

        peizhiContentLayout = findView(R.id.create_kanke_major_assess_peizhi_content_ll);
        peizhiStar = findView(R.id.create_kanke_major_assess_peizhi_star);
        peizhiScoreText = findView(R.id.create_kanke_major_assess_peizhi_score);
        peizhiFlagLayout = findView(R.id.create_kanke_major_assess_peizhi_flag);
        peizhiContentText = findView(R.id.create_kanke_major_assess_peizhi_content);

        shushixingContentLayout = findView(R.id.create_kanke_major_assess_shushixing_content_ll);
        shushixingStar = findView(R.id.create_kanke_major_assess_shushixing_star);
        shushixingScoreText = findView(R.id.create_kanke_major_assess_shushixing_score);
        shushixingFlagLayout = findView(R.id.create_kanke_major_assess_shushixing_flag);
        shushixingContentText = findView(R.id.create_kanke_major_assess_shushixing_content);

        xingjiabiContentLayout = findView(R.id.create_kanke_major_assess_xingjiabi_content_ll);
        xingjiabiStar = findView(R.id.create_kanke_major_assess_xingjiabi_star);
        xingjiabiScoreText = findView(R.id.create_kanke_major_assess_xingjiabi_score);
        xingjiabiFlagLayout = findView(R.id.create_kanke_major_assess_xingjiabi_flag);
        xingjiabiContentText = findView(R.id.create_kanke_major_assess_xingjiabi_content);

        youhaoContentLayout = findView(R.id.create_kanke_major_assess_youhao_content_ll);
        youhaoStar = findView(R.id.create_kanke_major_assess_youhao_star);
        youhaoScoreText = findView(R.id.create_kanke_major_assess_youhao_score);
        youhaoFlagLayout = findView(R.id.create_kanke_major_assess_youhao_flag);
        youhaoContentText = findView(R.id.create_kanke_major_assess_youhao_content);
    }


    /**
     * 保存草稿
     */
    @Override
    public void onSave()
    {
        // Called through the DraftsActionListener interface when the exit dialog's save action is
        // chosen. Both branches end with super.finish(), which skips the overridden finish() so
        // the dialog is not shown again.
        StatService.onEvent(context, "THE_savedraft", "专业测评保存草稿");
        if (draft == null)
        {
            DraftsBeen newDraft = new DraftsBeen();
            // Draft ids come from a stored counter that is bumped before use. If the counter holds
            // 4, the new draft gets id 5 and the counter becomes 5, so later drafts never reuse an
            // id.
            newDraft.id = utilHelper.getInt("draftsId") + 1;
            utilHelper.putInt("draftsId", newDraft.id); // 更新draftsId
            newDraft.carDetailId = carDetailId;
            newDraft.carImage = carImageUrl;
            newDraft.carName = carName;
            // The title is saved trimmed, and an all-whitespace title is saved as "".
            newDraft.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
            // content and flag are fixed placeholder texts for the draft list, and type 2 marks
            // the draft as this assessment kind.
            newDraft.content = "临时保存，待编辑";
            // The save time is stored as epoch milliseconds in a string.
            newDraft.time = "" + System.currentTimeMillis();
            newDraft.flag = "侃客测评";
            // The draft takes majorList by reference, but the list is written to JSON a few lines
            // below, so the stored draft is a snapshot taken at this moment.
            newDraft.majorList = majorList;
            newDraft.type = 2; // 2 侃客测评
            List<DraftsBeen> list = new ArrayList<>();
            // All drafts live in one JSON array string under "DraftsData". The code reads that
            // array, appends the new draft and writes the whole array back. A missing or empty
            // string starts from an empty list.
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData")))
            {
                list.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
            }
            list.add(newDraft);
            utilHelper.putString("DraftsData", JSON.toJSONString(list));
            super.finish();
        } else
        {
            // Only the entry whose id equals the open draft's id is overwritten. If no entry
            // matches, the array is written back unchanged. If the stored string is empty, nothing
            // is written, but the broadcast is still sent and the page still closes.
            List<DraftsBeen> list = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData")))
            {
                list.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
                for (DraftsBeen been : list)
                {
                    if (been.id == draft.id)
                    {
                        been.carDetailId = carDetailId;
                        been.carImage = carImageUrl;
                        been.carName = carName;
                        been.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
                        been.content = "临时保存，待编辑";
                        been.time = "" + System.currentTimeMillis();
                        been.flag = "侃客测评";
                        been.majorList = majorList;
                        been.type = 2; // 2 侃客测评
                    }
                }
                utilHelper.putString("DraftsData", JSON.toJSONString(list));
            }
            // Sent only in the update branch, and it carries no extras. Receivers that refresh on
            // this action reload the stored list themselves.
            sendBroadcast(new Intent("com.drafts.refresh")); // 发送广播刷新草稿箱页面
            super.finish();
        }
    }


    /**
     * 没有填写内容时直接退出，否则弹出保存草稿提示
     */
    @Override
    public void finish()
    {
        // A car choice alone does not count as content. A whitespace-only title with no rated
        // category closes the page without asking.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim()) && majorList.size() == 0)
        {
            super.finish();
        } else
        {
            // The dialog takes this activity as its listener, so its actions come back as onSave
            // or onFinish.
            exitDialog = new DraftsDialog(context, this);
            exitDialog.show();
        }
    }


    /**
     * 跳过保存草稿提示直接关闭页面
     */
    void finishWithoutDraft()
    {
        // Package-visible, so code outside this class can close the page without the draft prompt
        // that the overridden finish() shows.
        super.finish();
    }


    /**
     * 取消
     */
    @Override
    public void onFinish()
    {
        // The discard path records an analytics event and closes without writing or changing any
        // stored draft.
        StatService.onEvent(context, "HTE_cancel", "专业测评取消");
        super.finish();
    }


    /**
     * 处理选车及各指标编辑页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 0 to 8 are the same numbers onClick sends as the "type" extra, and they
        // become dianping_type here. 111 is the car picker. An unknown code changes nothing, but
        // the total is recomputed anyway.
        switch (requestCode)
        {
            case 111: // 选择车款
                if (resultCode == RESULT_OK)
                {
                    // Picture, id and name all come from the picker's extras. The name is joined
                    // as "cpp_DName", a space, then "carName".
                    carImageUrl = data.getStringExtra("picture");
                    carDetailId = data.getStringExtra("carDetailId");
                    carName = data.getStringExtra("cpp_DName") + " " + data.getStringExtra("carName");
                    carNameText.setText(carName);
                    ImageLoadUtils.displayPlaceholder(carImage, carImageUrl);
                    carLayout.setVisibility(View.GONE);
                    carSelectLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Only RESULT_OK updates the category, so leaving the editor without confirming keeps
            // the previous rating, tags and text.
            case 0: // 外观指标判断
                if (resultCode == RESULT_OK)
                {
                    waiguanContentLayout.setVisibility(View.VISIBLE);
                    waiguanLayout.setVisibility(View.GONE);
                    waiguanFlags.clear();
                    // The editor must return a "flag" list. If the extra were missing, addAll
                    // would throw on the null value.
                    waiguanFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    // A missing "star" extra counts as 0, and showTotalScore hides the total when
                    // the scores sum to 0.
                    waiguanScore = data.getFloatExtra("star", 0f);
                    waiguanContent = data.getStringExtra("content");

                    waiguanStar.setRating(waiguanScore);
                    waiguanScoreText.setText((int) waiguanScore + "分");
                    if (waiguanFlags.size() == 0)
                    {
                        waiguanFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        waiguanFlagLayout.setVisibility(View.VISIBLE);
                        waiguanAdapter.notifyDataChanged();
                    }
                    waiguanContentText.setText(HtmlStripper.stripHtml(waiguanContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 0)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    // The score is truncated: a rating of 3.5 is stored and uploaded as 3.
                    been.score = (int) waiguanScore;
                    been.dianping_type = 0;
                    // The entry shares the waiguanFlags list object. The next edit clears that
                    // list before this entry is removed, which is harmless because the entry is
                    // dropped in that same pass.
                    been.labels = waiguanFlags;
                    try
                    {
                        // The content is stored URL-encoded, and renderMajorItems decodes it on
                        // restore. The editor must return a "content" extra, since
                        // URLEncoder.encode throws on null.
                        been.content = URLEncoder.encode(waiguanContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Interior follows the same steps as case 0, using the neishi fields.
            case 1: // 内饰指标判断
                if (resultCode == RESULT_OK)
                {
                    neishiContentLayout.setVisibility(View.VISIBLE);
                    neishiLayout.setVisibility(View.GONE);
                    neishiFlags.clear();
                    neishiFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    neishiScore = data.getFloatExtra("star", 0f);
                    neishiContent = data.getStringExtra("content");

                    neishiStar.setRating(neishiScore);
                    neishiScoreText.setText((int) neishiScore + "分");
                    if (neishiFlags.size() == 0)
                    {
                        neishiFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        neishiFlagLayout.setVisibility(View.VISIBLE);
                        neishiAdapter.notifyDataChanged();
                    }
                    neishiContentText.setText(HtmlStripper.stripHtml(neishiContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 1)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) neishiScore;
                    been.dianping_type = 1;
                    been.labels = neishiFlags;
                    try
                    {
                        been.content = URLEncoder.encode(neishiContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Space follows the same steps as case 0, using the kongjian fields.
            case 2: // 空间指标判断
                if (resultCode == RESULT_OK)
                {
                    kongjianContentLayout.setVisibility(View.VISIBLE);
                    kongjianLayout.setVisibility(View.GONE);
                    kongjianFlags.clear();
                    kongjianFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    kongjianScore = data.getFloatExtra("star", 0f);
                    kongjianContent = data.getStringExtra("content");

                    kongjianStar.setRating(kongjianScore);
                    kongjianScoreText.setText((int) kongjianScore + "分");
                    if (kongjianFlags.size() == 0)
                    {
                        kongjianFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        kongjianFlagLayout.setVisibility(View.VISIBLE);
                        kongjianAdapter.notifyDataChanged();
                    }
                    kongjianContentText.setText(HtmlStripper.stripHtml(kongjianContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 2)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) kongjianScore;
                    been.dianping_type = 2;
                    been.labels = kongjianFlags;
                    try
                    {
                        been.content = URLEncoder.encode(kongjianContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Power follows the same steps as case 0, using the dongli fields.
            case 3: // 动力指标判断
                if (resultCode == RESULT_OK)
                {
                    dongliContentLayout.setVisibility(View.VISIBLE);
                    dongliLayout.setVisibility(View.GONE);
                    dongliFlags.clear();
                    dongliFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    dongliScore = data.getFloatExtra("star", 0f);
                    dongliContent = data.getStringExtra("content");

                    dongliStar.setRating(dongliScore);
                    dongliScoreText.setText((int) dongliScore + "分");
                    if (dongliFlags.size() == 0)
                    {
                        dongliFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        dongliFlagLayout.setVisibility(View.VISIBLE);
                        dongliAdapter.notifyDataChanged();
                    }
                    dongliContentText.setText(HtmlStripper.stripHtml(dongliContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 3)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) dongliScore;
                    been.dianping_type = 3;
                    been.labels = dongliFlags;
                    try
                    {
                        been.content = URLEncoder.encode(dongliContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Handling follows the same steps as case 0, using the caokong fields.
            case 4: // 操控指标判断
                if (resultCode == RESULT_OK)
                {
                    caokongContentLayout.setVisibility(View.VISIBLE);
                    caokongLayout.setVisibility(View.GONE);
                    caokongFlags.clear();
                    caokongFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    caokongScore = data.getFloatExtra("star", 0f);
                    caokongContent = data.getStringExtra("content");

                    caokongStar.setRating(caokongScore);
                    caokongScoreText.setText((int) caokongScore + "分");
                    if (caokongFlags.size() == 0)
                    {
                        caokongFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        caokongFlagLayout.setVisibility(View.VISIBLE);
                        caokongAdapter.notifyDataChanged();
                    }
                    caokongContentText.setText(HtmlStripper.stripHtml(caokongContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 4)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) caokongScore;
                    been.dianping_type = 4;
                    been.labels = caokongFlags;
                    try
                    {
                        been.content = URLEncoder.encode(caokongContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Equipment follows the same steps as case 0, using the peizhi fields.
            case 5: // 配置指标判断
                if (resultCode == RESULT_OK)
                {
                    peizhiContentLayout.setVisibility(View.VISIBLE);
                    peizhiLayout.setVisibility(View.GONE);
                    peizhiFlags.clear();
                    peizhiFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    peizhiScore = data.getFloatExtra("star", 0f);
                    peizhiContent = data.getStringExtra("content");

                    peizhiStar.setRating(peizhiScore);
                    peizhiScoreText.setText((int) peizhiScore + "分");
                    if (peizhiFlags.size() == 0)
                    {
                        peizhiFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        peizhiFlagLayout.setVisibility(View.VISIBLE);
                        peizhiAdapter.notifyDataChanged();
                    }
                    peizhiContentText.setText(HtmlStripper.stripHtml(peizhiContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 5)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) peizhiScore;
                    been.dianping_type = 5;
                    been.labels = peizhiFlags;
                    try
                    {
                        been.content = URLEncoder.encode(peizhiContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Comfort follows the same steps as case 0, using the shushixing fields.
            case 6: // 舒适性指标判断
                if (resultCode == RESULT_OK)
                {
                    shushixingContentLayout.setVisibility(View.VISIBLE);
                    shushixingLayout.setVisibility(View.GONE);
                    shushixingFlags.clear();
                    shushixingFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    shushixingScore = data.getFloatExtra("star", 0f);
                    shushixingContent = data.getStringExtra("content");

                    shushixingStar.setRating(shushixingScore);
                    shushixingScoreText.setText((int) shushixingScore + "分");
                    if (shushixingFlags.size() == 0)
                    {
                        shushixingFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        shushixingFlagLayout.setVisibility(View.VISIBLE);
                        shushixingAdapter.notifyDataChanged();
                    }
                    shushixingContentText.setText(HtmlStripper.stripHtml(shushixingContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 6)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) shushixingScore;
                    been.dianping_type = 6;
                    been.labels = shushixingFlags;
                    try
                    {
                        been.content = URLEncoder.encode(shushixingContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Value for money follows the same steps as case 0, using the xingjiabi fields.
            case 7: // 性价比指标判断
                if (resultCode == RESULT_OK)
                {
                    xingjiabiContentLayout.setVisibility(View.VISIBLE);
                    xingjiabiLayout.setVisibility(View.GONE);
                    xingjiabiFlags.clear();
                    xingjiabiFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    xingjiabiScore = data.getFloatExtra("star", 0f);
                    xingjiabiContent = data.getStringExtra("content");

                    xingjiabiStar.setRating(xingjiabiScore);
                    xingjiabiScoreText.setText((int) xingjiabiScore + "分");
                    if (xingjiabiFlags.size() == 0)
                    {
                        xingjiabiFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        xingjiabiFlagLayout.setVisibility(View.VISIBLE);
                        xingjiabiAdapter.notifyDataChanged();
                    }
                    xingjiabiContentText.setText(HtmlStripper.stripHtml(xingjiabiContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 7)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) xingjiabiScore;
                    been.dianping_type = 7;
                    been.labels = xingjiabiFlags;
                    try
                    {
                        been.content = URLEncoder.encode(xingjiabiContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
            // Fuel consumption follows the same steps as case 0, using the youhao fields.
            case 8: // 油耗指标判断
                if (resultCode == RESULT_OK)
                {
                    youhaoContentLayout.setVisibility(View.VISIBLE);
                    youhaoLayout.setVisibility(View.GONE);
                    youhaoFlags.clear();
                    youhaoFlags.addAll((ArrayList<FlagBeen>) data.getSerializableExtra("flag"));
                    youhaoScore = data.getFloatExtra("star", 0f);
                    youhaoContent = data.getStringExtra("content");

                    youhaoStar.setRating(youhaoScore);
                    youhaoScoreText.setText((int) youhaoScore + "分");
                    if (youhaoFlags.size() == 0)
                    {
                        youhaoFlagLayout.setVisibility(View.GONE);
                    } else
                    {
                        youhaoFlagLayout.setVisibility(View.VISIBLE);
                        youhaoAdapter.notifyDataChanged();
                    }
                    youhaoContentText.setText(HtmlStripper.stripHtml(youhaoContent));

                    // 每次修改数据的时候替换majorList中同类型的指标
                    Iterator<UploadMajorBeen> iterator = majorList.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().dianping_type == 8)
                        {
                            iterator.remove();
                        }
                    }
                    UploadMajorBeen been = new UploadMajorBeen();
                    been.score = (int) youhaoScore;
                    been.dianping_type = 8;
                    been.labels = youhaoFlags;
                    try
                    {
                        been.content = URLEncoder.encode(youhaoContent, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    majorList.add(been);
                }
                break;
        }
        showTotalScore();
    }

    /**
     * Averages the int scores of all majorList entries. Scores 4, 5 and 3 sum to 12 and give 12/3
     * = 4.0, shown as "4.0分". When the sum is 0, the layout is hidden, which covers both an empty
     * list and all-zero scores, so the 0/0 result is never shown.
     */
    private void showTotalScore()
    {
        // This runs after every result, including cancelled editors and car selection, and after
        // a draft is restored, so the total always follows the current majorList.
        int num = 0;
        for (UploadMajorBeen been : majorList)
        {
            num += been.score;
        }
        // Going through strings only turns the int values into floats, so the division keeps its
        // fraction: 13/3 gives 4.333… instead of the integer 4.
        float a = Float.valueOf("" + num);
        float b = Float.valueOf("" + majorList.size());
        float c = a / b;
        if (num != 0)
        {
            // The pattern keeps one decimal, so 4.333… shows as "4.3". The rating bar gets the
            // unrounded average.
            String String = new DecimalFormat(".0").format(c);
            totalScoreLayout.setVisibility(View.VISIBLE);
            totalScoreStar.setRating(c);
            totalScoreText.setText(String + "分");
        } else
        {
            totalScoreLayout.setVisibility(View.GONE);
        }

    }


    /**
     * One handler for every registered view. It branches on the view id and reuses the Intent
     * created first.
     */
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.create_kanke_major_assess_back:
                // Goes through the overridden finish(), so unsaved content brings up the draft
                // dialog.
                finish();
                break;
            case R.id.create_kanke_major_assess_submit:
                // A user id of 0 means nobody is logged in. The login page opens on top with type
                // 1, and this page and its contents stay as they are.
                if (utilHelper.getUserId() == 0)
                {
                    showToast("请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else
                {
                    //发布
                    String _title = titleEdit.getText().toString().trim();
                    // The title is checked before submitAssessment checks the car, so a missing
                    // title is reported first.
                    if (TextUtils.isEmpty(_title))
                    {
                        showToast("请输入测评标题");
                    } else
                    {
                        submitAssessment(_title);
                    }
                }
                break;
            case R.id.create_kanke_major_assess_car_ll:
            case R.id.create_kanke_major_assess_car_select_ll:
                // selectType "2" goes to the car picker, and request code 111 matches the car case
                // in onActivityResult.
                intent.setClass(context, SelectCarsBrandActivity.class);
                intent.putExtra("selectType", "2");
                startActivityForResult(intent, 111);
                break;

            case R.id.create_kanke_major_assess_waiguan_ll:
            case R.id.create_kanke_major_assess_waiguan_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("flag", waiguanFlags);
                // An unrated category opens the editor at 3 stars; otherwise it opens at the
                // current rating. The conditional is float-typed (3 widens to 3.0f), so the "star"
                // extra is always a float.
                intent.putExtra("star", waiguanStar.getRating() == 0 ? 3 : waiguanStar.getRating());
                // The content is null before the first edit, so the editor then receives no
                // starting text. The request code equals "type", so the result lands in the
                // matching case.
                intent.putExtra("content", waiguanContent);
                startActivityForResult(intent, 0);
                break;
            // Interior editor: the same extras as the exterior case, with type and request code 1.
            case R.id.create_kanke_major_assess_neishi_ll:
            case R.id.create_kanke_major_assess_neishi_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("flag", neishiFlags);
                intent.putExtra("star", neishiStar.getRating() == 0 ? 3 : neishiStar.getRating());
                intent.putExtra("content", neishiContent);
                startActivityForResult(intent, 1);
                break;
            // Space editor: type and request code 2.
            case R.id.create_kanke_major_assess_kongjian_ll:
            case R.id.create_kanke_major_assess_kongjian_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("flag", kongjianFlags);
                intent.putExtra("star", kongjianStar.getRating() == 0 ? 3 : kongjianStar.getRating());
                intent.putExtra("content", kongjianContent);
                startActivityForResult(intent, 2);
                break;
            // Power editor: type and request code 3.
            case R.id.create_kanke_major_assess_dongli_ll:
            case R.id.create_kanke_major_assess_dongli_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("flag", dongliFlags);
                intent.putExtra("star", dongliStar.getRating() == 0 ? 3 : dongliStar.getRating());
                intent.putExtra("content", dongliContent);
                startActivityForResult(intent, 3);
                break;
            // Handling editor: type and request code 4.
            case R.id.create_kanke_major_assess_caokong_ll:
            case R.id.create_kanke_major_assess_caokong_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("flag", caokongFlags);
                intent.putExtra("star", caokongStar.getRating() == 0 ? 3 : caokongStar.getRating());
                intent.putExtra("content", caokongContent);
                startActivityForResult(intent, 4);
                break;
            // Equipment editor: type and request code 5.
            case R.id.create_kanke_major_assess_peizhi_ll:
            case R.id.create_kanke_major_assess_peizhi_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("flag", peizhiFlags);
                intent.putExtra("star", peizhiStar.getRating() == 0 ? 3 : peizhiStar.getRating());
                intent.putExtra("content", peizhiContent);
                startActivityForResult(intent, 5);
                break;
            // Comfort editor: type and request code 6. The header id reads "shushidu" while the
            // content id reads "shushixing".
            case R.id.create_kanke_major_assess_shushidu_ll:
            case R.id.create_kanke_major_assess_shushixing_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("flag", shushixingFlags);
                intent.putExtra("star", shushixingStar.getRating() == 0 ? 3 : shushixingStar.getRating());
                intent.putExtra("content", shushixingContent);
                startActivityForResult(intent, 6);
                break;
            // Value-for-money editor: type and request code 7.
            case R.id.create_kanke_major_assess_xingjiabi_ll:
            case R.id.create_kanke_major_assess_xingjiabi_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("flag", xingjiabiFlags);
                intent.putExtra("star", xingjiabiStar.getRating() == 0 ? 3 : xingjiabiStar.getRating());
                intent.putExtra("content", xingjiabiContent);
                startActivityForResult(intent, 7);
                break;
            // Fuel-consumption editor: type and request code 8.
            case R.id.create_kanke_major_assess_youhao_ll:
            case R.id.create_kanke_major_assess_youhao_content_ll:
                intent.setClass(context, MajorTypeActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("flag", youhaoFlags);
                intent.putExtra("star", youhaoStar.getRating() == 0 ? 3 : youhaoStar.getRating());
                intent.putExtra("content", youhaoContent);
                startActivityForResult(intent, 8);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_kanke_major_assess);
        // The "drafts" extra is null for a new assessment, and then only the empty layout is
        // prepared.
        draft = (DraftsBeen) getIntent().getSerializableExtra("drafts");
        // Views must be bound before adapters are attached to them. Adapters must exist before
        // restoreDraft, because renderMajorItems calls notifyDataChanged() on them.
        bindViews();
        initAdapters();
        bindClickListeners();

        if (draft != null)
        {
            restoreDraft();
        }
    }


    /**
     * The action bar is hidden because the layout supplies its own back and submit views.
     */
    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar)
    {
        actionBar.hide();
    }
}
