/*
 * Routes a tap on a comment row to a screen chosen by the comment's type, reading the comment from
 * the adapter's list at the stored position when the click happens. Types 0, 1 and 2 open news,
 * appraisal and video detail screens with bid, type 3 opens the comment list, and type 4 opens an
 * answer with aw_id and bid. Types 5 to 9 all open PushCommentDetailActivity with bid, rid and a
 * numeric type extra, and any other type starts nothing.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommentListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.CommentListBean;

class CommentTypeClickListener implements View.OnClickListener {
	final CommentRecyclerAdapter adapter;
	final int position;

	CommentTypeClickListener(CommentRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position was fixed when the row was bound, so if the list changed since then this
		// lookup may reach a different comment.
		switch (adapter.comments.get(position).type) {
		case 0:
			Intent intent0 = new Intent(adapter.context, NewsDetailActivity.class);
			// Cases 0, 1, 2 and 4 send ids as Strings, while case 3 and cases 5 to 9 put bid and
			// rid in with their field types. Each target must read its extras with the matching
			// type.
			intent0.putExtra("id", adapter.comments.get(position).bid + "");
			adapter.context.startActivity(intent0);
			break;
		case 1:
			Intent intent1 = new Intent(adapter.context, KankeAssessDetailActivity.class);
			intent1.putExtra("id", adapter.comments.get(position).bid + "");
			adapter.context.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(adapter.context, VideoDetailActivity.class);
			intent2.putExtra("id", adapter.comments.get(position).bid + "");
			adapter.context.startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(adapter.context, CommentListActivity.class);
			intent3.putExtra("bid", adapter.comments.get(position).bid);
			adapter.context.startActivity(intent3);
			break;
		case 4:
			Intent intent4 = new Intent(adapter.context, AnswerDetailActivity.class);
			intent4.putExtra("id", adapter.comments.get(position).aw_id + "");
			intent4.putExtra("bid", adapter.comments.get(position).bid + "");
			adapter.context.startActivity(intent4);
			break;
		case 5:
			// Cases 5 to 9 differ only in the type extra: 5 sends 1, 6 sends 0, 7 sends 4, 8 sends
			// 2, and 9 sends 3.
			Intent intent5 = new Intent(adapter.context, PushCommentDetailActivity.class);
			intent5.putExtra("id", adapter.comments.get(position).bid);
			intent5.putExtra("cid", adapter.comments.get(position).rid);
			intent5.putExtra("type", 1);
			adapter.context.startActivity(intent5);
			break;
		case 6:
			Intent intent6 = new Intent(adapter.context, PushCommentDetailActivity.class);
			intent6.putExtra("id", adapter.comments.get(position).bid);
			intent6.putExtra("cid", adapter.comments.get(position).rid);
			intent6.putExtra("type", 0);
			adapter.context.startActivity(intent6);
			break;
		case 7:
			Intent intent7 = new Intent(adapter.context, PushCommentDetailActivity.class);
			intent7.putExtra("id", adapter.comments.get(position).bid);
			intent7.putExtra("cid", adapter.comments.get(position).rid);
			intent7.putExtra("type", 4);
			adapter.context.startActivity(intent7);
			break;
		case 8:
			Intent intent8 = new Intent(adapter.context, PushCommentDetailActivity.class);
			intent8.putExtra("id", adapter.comments.get(position).bid);
			intent8.putExtra("cid", adapter.comments.get(position).rid);
			intent8.putExtra("type", 2);
			adapter.context.startActivity(intent8);
			break;
		case 9:
			Intent intent9 = new Intent(adapter.context, PushCommentDetailActivity.class);
			intent9.putExtra("id", adapter.comments.get(position).bid);
			intent9.putExtra("cid", adapter.comments.get(position).rid);
			intent9.putExtra("type", 3);
			// Only type 9 also sets isPush to true.
			intent9.putExtra("isPush", true);
			adapter.context.startActivity(intent9);
			break;
		}
	}
}
