/*
 * Lets a child view such as a fragment call back into its host Activity or Fragment. It pairs a
 * getter and setter for the has-contact flag and for the current profile, and adds navigation and
 * photo-capture callbacks.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;

/**
 * 父亲接口：
 * 实现该接口的作用是，子视图可以通过方法向父视图(父视图：Activity或Fragment)通信，交互数据或请求
 */
public interface IParent {
	/**
	 * 设置当前APP用户系统中是否已存在联系人
	 * @param hasContactAlready true代表已经存在联系人对象，false代表不存在
	 */
	public void setHasContactAlready(boolean hasContactAlready);
	
	/**
	 * 判断当前APP用户系统中是否已存在联系人
	 * @return true代表已经存在联系人对象，false代表不存在
	 */
	public boolean isHasContactAlready();
	
	/**
	 * 回退上一个界面，一般由fragment调用
	 */
	public void finish(boolean carryData);

	/**
	 * Hands the host a fragment to show, with a flag that says whether it should go on the back
	 * stack.
	 */
	public void addFragment(Fragment fragment, boolean addToBackStack);
	
	/**
	 * 选择照片完成后回调
	 */
	public void onCapture();
	
	/**
	 * 获取当前界面关联的用户信息对象
	 * @return 当前界面关联用户信息对象
	 */
	public YWProfileInfo getYWProfileInfo();

	
	/**
	 * 跟新当前界面关联的用户信息对象
	 */
	public void setYWProfileInfo(YWProfileInfo profileInfo);
}
