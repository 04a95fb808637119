/*
 * Builds one row per answer for a list of quiz choices: each row shows the answer's HTML text and
 * a lettered badge picked from its choice ID, and both the badge and the text send clicks to one
 * listener supplied by the caller. The answer's toString value is set as the text's tag and as the
 * badge's content description, so a click handler that receives either view can read which answer
 * it belongs to.
 */
package com.a1.quiz.islamic.free;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.dto.Answer;

import java.util.List;

public class AnswerAdapter extends ArrayAdapter<Answer> {
	int layoutResourceId;
	Context context;
	List<Answer> data = null;
	View.OnClickListener listener = null;

	public AnswerAdapter(Context context, int layoutResourceId,
			List<Answer> data, View.OnClickListener listener) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.quiz_answer, parent, false);

		ImageView button = (ImageView) v.findViewById(R.id.answer);
		TextView answerText = (TextView) v.findViewById(R.id.answer_txt);
		answerText.setTextColor(Color.rgb(22, 22, 22));

		final Answer answer = data.get(position);
		answerText.setText(Html.fromHtml(answer.getAnswerText()));
		answerText.setTag(answer.toString());
		button.setContentDescription(answer.toString());

		button.setOnClickListener(listener);
		answerText.setOnClickListener(listener);
		// Choice IDs 1 to 5 map to badges A to E. Any other ID keeps whatever image the layout
		// sets.
		if (answer.getChoiceId() == 1) {
			button.setImageResource(R.drawable.choice_a);
		} else if (answer.getChoiceId() == 2) {
			button.setImageResource(R.drawable.choice_b);
		} else if (answer.getChoiceId() == 3) {
			button.setImageResource(R.drawable.choice_c);
		} else if (answer.getChoiceId() == 4) {
			button.setImageResource(R.drawable.choice_d);
		} else if (answer.getChoiceId() == 5) {
			button.setImageResource(R.drawable.choice_e);
		}
		return v;
	}
}
