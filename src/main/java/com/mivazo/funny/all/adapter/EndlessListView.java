/*
 * A ListView that acts as its own scroll listener and manages one footer view used as a loading
 * indicator below an AdapterData. setAdapter keeps a reference to the adapter, and addNewData
 * appends items through that reference and then refreshes the list. setAdapter, setLoadingView,
 * setLoadingViewGone and addNewData each remove the current footer first, so at most one footer is
 * attached at a time.
 */
package com.mivazo.funny.all.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivazo.funny.all.object.ObjectStory;

import java.util.List;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	public interface EndlessListener
	 {
		 void loadData();
	 }
	 
	 private EndlessListener listener;
	 private View            footer;
	 private AdapterData       adapter;
	 
	 public EndlessListView (Context context, AttributeSet attrs, int defStyle)
	 {
		 super (context, attrs, defStyle);
		 setOnScrollListener(this);
	 }
	 
	 public EndlessListView (Context context, AttributeSet attrs)
	 {
		 super (context, attrs);
		 setOnScrollListener(this);
	 }
	 
	 public EndlessListView (Context context)
	 {
		 super (context);
		 setOnScrollListener(this);
	 }
	 
	 @SuppressWarnings("unused")
	 @Override
	 public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	 {  

	 }
	 
	 @Override
	 public void onScrollStateChanged (AbsListView view, int scrollState)
	 {
	 }
	 
	 public void setLoadingView(int resource_id)
	 {
		 // Removing the previous footer before inflating a new one keeps a single footer attached.
		 removeFooterView(footer);
		 footer = ((LayoutInflater)super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource_id, null);
			 
		 addFooterView(footer);
	 }
	 
	 /**
	  * Swaps the footer reference for a newly inflated, hidden view and does not add it to the
	  * list, so no loading indicator shows.
	  */
	 public void setLoadingViewGone(int resource_id)
	 {
		 removeFooterView(footer);
		 footer = ((LayoutInflater)super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource_id, null);
		 footer.setVisibility(View.GONE);
	 }
	 
	 public void setAdapter(AdapterData adapter)
	 {
		 // The base ListView displays the adapter, and the field copy is what addNewData appends
		 // to.
		 super.setAdapter(adapter);
		 this.adapter = adapter;
		 removeFooterView(footer);
	 }
	 
	 
	 /**
	  * Adds each item to the adapter, then calls notifyDataSetChanged once so the list redraws
	  * after the whole batch. Any exception, such as from a null list or no adapter set, is
	  * printed, and the remaining items are not added.
	  */
	 public void addNewData(List<ObjectStory> c)
	 {
		 removeFooterView(footer);
		 try
		 {
			 for (int i=0;i<c.size();i++){
				 adapter.add(c.get(i));
			 }
		       
		        adapter.notifyDataSetChanged();
		 }
		 catch (Exception ex) { ex.printStackTrace(); }
		 	
	 }

	public EndlessListener getListener() {
		return listener;
	}
	
}
