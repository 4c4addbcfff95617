package com.mivazo.funny.all.object;

/**
 * One row of table tbuserlike_coment, as DatabaseCuoi.getAllUserLike reads it.
 */
public class ObjectUserLike {
	private String username;
	private String id_stt;
	private String trangthai;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setId_stt(String id_stt) {
		this.id_stt = id_stt;
	}

	public void setTrangthai(String trangthai) {
		this.trangthai = trangthai;
	}
}
