/*
 * Serializes a tagged union: an int type code followed by one payload bean whose class is picked
 * from that code, so write and read must map the same codes to the same classes. Codes 1000 to
 * 1999 carry StorageCard_Data, 20 to 29 ShipSlot_Data, 40 Grids_Data, 50 Rank_Data and 2000 to
 * 2008 AllTeam_Data. Any other code throws a RuntimeException in either direction.
 */
package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.Grids_Data;
import com.brivavan.user.interstellar.data.Rank_Data;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.data.StorageCard_Data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SnapData extends SerializableBean {
	
	public int type;
	/**
	 * Starts as a bare SerializableBean, so a no-arg instance holds no typed payload until read
	 * replaces it.
	 */
	public SerializableBean obj = new SerializableBean();
	
	public SnapData(){
	}
	
	/**
	 * Rejects a null obj up front. The pairing of type and class is not checked here, so a
	 * mismatch shows up only as a ClassCastException in write.
	 */
	public SnapData(int type,SerializableBean obj){
		if(obj==null)
		throw new RuntimeException("小明爆炸了");
		this.type=type;
		this.obj=obj;
	}
	
	public int getType(){
		return type;
	}
	
	public SerializableBean getObj(){
		return obj;
	}
	
	@Override
	public boolean write(DataOutputStream dou){
	 boolean value=true;
		try {
			dou.writeInt(type);
		
			// The range test runs before the switch. For example, type 1500 goes to
			// StorageCard_Data, while 2000 falls through to the switch cases.
			if(type>=1000 && type < 2000){
				StorageCard_Data scd=(StorageCard_Data)obj;
				value=scd.write(dou);
			
				
			}else
			switch(type){
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				ShipSlot_Data s=(ShipSlot_Data)obj;
				value=s.write(dou);
				break;
			case 40:
				Grids_Data g=(Grids_Data)obj;
				value=g.write(dou);
				break;
			case 50:
				Rank_Data r=(Rank_Data) obj;
				value=r.write(dou);
				break;		
			case 2000:	case 2001:	case 2002:
			case 2003:	case 2004:	case 2005:
			case 2006:	case 2007:	case 2008:
				AllTeam_Data wbt=(AllTeam_Data)obj;
				value=wbt.write(dou);
				break;
			default:
				throw new RuntimeException("type:"+type+" /类型："+obj.getClass());
				
			}
		} catch (IOException e) {
			// An IOException is reported and turned into false, while read rethrows it wrapped in
			// a RuntimeException.
			System.err.println("type:"+type+" /类型："+obj.getClass());
			return false;
		}
		return value;
		
	}

	@Override
	public void read(DataInputStream dis) {
		
		try {
			type=dis.readInt();
			// Mirrors the dispatch in write: a fresh bean of the matching class reads its fields,
			// and only then is it stored in obj.
			if(type>=1000 && type < 2000){
				StorageCard_Data scd=new StorageCard_Data();
				scd.read(dis);
				obj=scd;
				
				
			}else
			switch(type){
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				ShipSlot_Data s=new ShipSlot_Data();
				s.read(dis);
				obj=s;
				break;
				
			case 40:
				Grids_Data g=new Grids_Data();
				g.read(dis);
				obj=g;
				break;
			case 50:
				Rank_Data r=new Rank_Data();
				r.read(dis);
				obj=r;
				break;		
			case 2000:	case 2001:	case 2002:
			case 2003:	case 2004:	case 2005:
			case 2006:	case 2007:	case 2008:
				AllTeam_Data wbt=new AllTeam_Data();
				wbt.read(dis);
				obj=wbt;
				break;
			default:
				// By now type has already been overwritten. The class in the message is the
				// previous obj, since obj is replaced only after a successful read.
				throw new RuntimeException("type:"+type+" /类型："+obj.getClass());
				
			}
		} catch (IOException e) {
			throw new RuntimeException("type:"+type+" /类型："+obj.getClass(),e);
		}
	}

}
