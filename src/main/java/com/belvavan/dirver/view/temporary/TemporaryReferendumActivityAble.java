/*
 * Callbacks a list screen implements so the presenter it passes itself to can deliver messages,
 * pages, failures, empty-state and loading changes.
 */
package com.belvavan.dirver.view.temporary;

import com.belvavan.dirver.entity.TemporaryInfo;

public interface TemporaryReferendumActivityAble {
	public  void showToast(String content);
	public void sendEntity(TemporaryInfo temporaryInfo);
	public void showNoTemporary();
	public void hideNoTemporary();
	public void sendEntityError();
	public void showLoadingCircle();
	public void hideLoadingCircle();
	public void setRefresh();
	
}
