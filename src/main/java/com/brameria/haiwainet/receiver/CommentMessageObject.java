/*
 * Process-wide singleton list of CommentAdapter instances, newest first. It hands out the
 * second-newest entry.
 */
package com.brameria.haiwainet.receiver;

import com.brameria.haiwainet.ui.attention.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageObject {
	private static CommentMessageObject commentMessageObject = new CommentMessageObject();
	private List<CommentAdapter> objects = new ArrayList<CommentAdapter>();
	
	private CommentMessageObject() {
		
	}
	public static CommentMessageObject getInstance(){
		return commentMessageObject;
	}
	
	public void addCommentAdapter(CommentAdapter object){
		// Inserting at index 0 keeps the newest adapter first.
		objects.add(0, object);
	}
	
	public CommentAdapter getCommentAdapter(){
		// With A added and then B, the list is [B, A] and this returns A. With fewer than two
		// entries it returns null.
		if(objects.size()>1){
			return objects.get(1);
		}
		return null;
	}
	
	public void removeCommentAdapter(CommentAdapter object){
		if(objects.contains(object)){
			objects.remove(object);
		}
	}
}
