/*
 * Feeds an expandable list that reviews a finished quiz: each group is a question and its children
 * are that question's answers. Group headers show a 1-based number, green when the question was
 * answered correctly and red otherwise, followed by the question's HTML text. Child rows show the
 * answer text and a letter taken from the row's position, coloured to mark the chosen answer and
 * the correct one. setupQuestions swaps in the list the caller passes and refreshes the view.
 */
package com.a1.quiz.islamic.free;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.dto.Answer;
import com.a1.quiz.islamic.free.dto.Question;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private static final int DEFAULT_CHILD_TYPE = 0;
	private static final int SECOND_GROUP_CHILD_TYPE = 1;
	private Context context = null;

	private List<Question> groups = new ArrayList<Question>();

	public ExpandableListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The second type is used only for group 1 when there are exactly two groups. getChildView
		// inflates the same layout for both types, but the list keeps recycled rows of each type
		// apart.
		return groups.size() == 2 && groupPosition == 1 ? SECOND_GROUP_CHILD_TYPE : DEFAULT_CHILD_TYPE;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getAnswers().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Recycled rows already carry an ItemViewHolder tag, so only freshly inflated rows look up
		// their views.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.expandable_line_item, parent, false);
			ItemViewHolder holder = new ItemViewHolder();
			holder.answerTitle = (TextView) view.findViewById(R.id.answerTitle);
			holder.choice = (TextView) view.findViewById(R.id.answerChoice);
			view.setTag(holder);

		}
		ItemViewHolder holder = (ItemViewHolder) view.getTag();

		Answer currentItem = (Answer) getChild(groupPosition, childPosition);
		holder.answerTitle.setText(Html.fromHtml(currentItem.getAnswerText()));

		Question question = groups.get(groupPosition);
		String s = null;
		// The answer the user chose is red when the question was wrong and green when it was
		// right, an unchosen correct answer is green, and the rest stay plain. For example, a
		// wrong choice at position 1 with the correct answer at position 2 gives a red "B." and a
		// green "C.".
		if(currentItem.getChoiceId().equals(question.getChoiceId())){
			if(!question.isCorrect())
				s = "<font color='red'>" + takeLetter(childPosition) + "</font>";
			else
				s = "<font color='green'>" + takeLetter(childPosition) + "</font>";

		} else if(currentItem.isAnswerCorrect()){
			s = "<font color='green'>" + takeLetter(childPosition) + "</font>";
		} else {
			s = takeLetter(childPosition);
		}

		holder.choice.setText(Html.fromHtml(s));
		return view;
	}

	/**
	 * Positions 0 to 4 give "A." to "E.", and any other position gives an empty string, so a sixth
	 * answer shows no letter.
	 */
	private String takeLetter(int number){
		String s = "";
		switch (number) {
		case 0:
			s = "A.";
			break;
		case 1:
			s = "B.";
			break;
		case 2:
			s = "C.";
			break;
		case 3:
			s = "D.";
			break;
		case 4:
			s = "E.";
			break;

		default:
			break;
		}

		return s;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getAnswers().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.expandable_list_group_view, parent, false);
		}
		TextView textView = (TextView) view.findViewById(R.id.questionHeader);
		ImageView iconView = (ImageView) view.findViewById(R.id.expandableIcon);
		String s = groups.get(groupPosition).isCorrect() ? "<font color='green'>Q."+(groupPosition+1)+"</font> " : "<font color='red'>Q."+(groupPosition+1)+"</font> ";
		textView.setText(Html.fromHtml(s + groups.get(groupPosition).getQuestionText()));
		iconView.setImageResource(isExpanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
		iconView.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ItemViewHolder {
		TextView answerTitle;
		TextView choice;
	}

	public void setupQuestions(List<Question> questions) {
		// The caller's list is kept as is, not copied, and notifyDataSetChanged makes the list
		// redraw its groups from it.
		this.groups = questions;
		notifyDataSetChanged();
	}

}
