package com.ixrerel.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * 数学运算类
 */
public class GameMath {

	/** PI = 3.1415927 */
	public final static float PI = (float) 3.1415927;
	/** Java int型最大值 = 0x7FFFFFFF */
	public final static int MAX_INT = 0x7FFFFFFF;
	public final static float atanValue[] = new float[0];

	public static boolean hit2(float X1, float Y1, float w1, float h1,
			float X2, float Y2, float w2, float h2) {
		// Touching edges count as a hit here, unlike bRectWithRect, whose comparisons are strict.
		if ((X1 > X2 + w2) || (X2 > X1 + w1) || (Y1 > Y2 + h2)
				|| (Y2 > Y1 + h1))
			return false;
		else
			return true;
	}

	/** 得到根据坐标系中另外两个点的绝对值 长度，与角度计算另外一个点位置
	 * @param X0
	 * @param Y0
	 * @param rota
	 * @param dis
	 * @return
	 */
	public static float[] getAngelPoint(float X0, float Y0, float rota,
			float dis) {
		float[] XY = { 0, 0 };
		float m = Hudu(rota);
		XY[0] = MathUtils.cos(m) * dis + X0;
		// Y is subtracted so the point matches getAngel's convention. For example, rota 90 and dis
		// 10 from (0, 0) gives about (0, -10).
		XY[1] = Y0 - MathUtils.sin(m) * dis;
		return XY;
	}

	/**
	 * 本函数用以获得两个坐标点连线的角度（0度或0度之前返回正值，0之后返回正值，同时考虑直角坐标系Y轴的反转）
	 * 
	 * @param px1
	 *            点1的X坐标
	 * @param py1
	 *            点1的Y坐标
	 * @param px2
	 *            点2的X坐标
	 * @param py2
	 *            点2的Y坐标
	 * @return 返回要求的弧度值
	 */
	public static float getRad(float px1, float py1, float px2, float py2) {
		float rota = getAngel(px1, py1, px2, py2);
		return Hudu(rota);
	}

	/**
	 * 本函数用以获得两个坐标点连线的角度（0度或0度之前返回负值，0之后返回正值，同时考虑直角坐标系Y轴的反转）
	 * 
	 * @param px1
	 *            点1的X坐标
	 * @param py1
	 *            点1的Y坐标
	 * @param px2
	 *            点2的X坐标
	 * @param py2
	 *            点2的Y坐标
	 * @return 返回要求的弧度值
	 */
	public static float getRad2(float px1, float py1, float px2, float py2) {
		// If Equal coordinate, then rad equals 0.
		// 得到两点x的距离
		float x = px2 - px1;
		// 得到两点y的距离
		float y = py1 - py2;

		float rad = 0;

		// This guard avoids 0/0 when the points coincide. Otherwise the result is in [-PI, PI] and
		// is negative when py2 < py1.
		if ((px1 == px2) && (py1 == py2))
			rad = 0;
		else {
			// 算出斜边长度
			float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			// 得到这个角度的余弦值
			float cosAngle = x / xie;
			// 通过反余弦获取到角度的弧度值
			rad = (float) Math.acos(cosAngle);

			if (py2 < py1) {// 同时考虑钝角的情况
				rad = -rad;
			}
		}

		return rad;
	}

	/**
	 * 获取两点之间的角度
	 * 
	 * @param x1
	 *            点1的X坐标
	 * @param y1
	 *            点1的Y坐标
	 * @param x2
	 *            点2的X坐标
	 * @param y2
	 *            点2的Y坐标
	 * @return 返回要求的角度值
	 */
	public static float getAngel(float x1, float y1, float x2, float y2) {
		// Identical points return 0 here, so getA never receives (0, 0) from this path.
		if (x1 == x2 && y1 == y2)
			return 0;
		else
			return getA(y1 - y2, -(x1 - x2));
	}

	/**
	 * Takes (x, y) and passes them to MathUtils.atan2 in that order, returning degrees in [0,
	 * 360). getAngel calls it with x = y1 - y2 and y = x2 - x1, so 0 is toward +X, 90 is toward
	 * smaller screen Y, and 180 is toward -X. When x == 0 it returns 0 or 180 without calling
	 * atan2, and (0, 0) gives 180.
	 */
	public static float getA(float x, float y) {
		if (x == 0) {
			if (y > 0)
				return 0;
			else
				return 180;
		}
		float a = 0;
		float ab = MathUtils.atan2(x, y) * 180 / (float) Math.PI;
		// Java % keeps the sign of the dividend. Adding 1080 first makes any atan2 result from
		// -180 to 180 positive, so the result stays in [0, 360).
		a = (1080 + ab) % 360;

		return a;
	}

	/** 角度转弧度
	 * @param jiaodu 角度制
	 * @return
	 */
	public static final float Hudu(float jiaodu) {
		return jiaodu * (PI / 180);
	}

	/** 弧度转角度
	 * @param hudu 弧度制
	 * @return
	 */
	public static final float Jiaodu(float hudu) {
		return hudu * (180 / PI);
	}

	/**
	 * 计算ROTA2 与 ROTA1这两个角度之间的夹角，所得结果在(-180 , 180 ]闭区间内，通常用于绘图角度计算
	 * 
	 * @param ROTA1
	 * @param ROTA2
	 * @return 返回要求的夹角值
	 */
	public static final float rotaCha(float ROTA1, float ROTA2) {
		float cha = 0;

		// Adding 1080 before % 360 normalizes inputs of -1080 or more into [0, 360). Smaller
		// inputs stay negative.
		ROTA1 = (ROTA1 + 1080) % 360;
		ROTA2 = (ROTA2 + 1080) % 360;

		// This catches equal angles after normalization, such as 0 and 360.
		if ((ROTA2 - ROTA1) % 360 == 0) {
			cha = 0;
		} else if ((ROTA2 - ROTA1 > 0) && (ROTA2 - ROTA1 <= 180)) {
			cha = ROTA2 - ROTA1;
		} else if (ROTA2 - ROTA1 > 180) {
			cha = ROTA2 - ROTA1 - 360;
		} else if ((ROTA2 - ROTA1 < 0) && (ROTA2 - ROTA1 >= -180)) {
			cha = ROTA2 - ROTA1;
		} else if (ROTA2 - ROTA1 < -180) {
			cha = 360 + ROTA2 - ROTA1;
		}

		return cha;
	}

	/**
	 * 计算ROTA2 与 ROTA1这两个角度之间的夹角，所得结果在(-360 , 360)闭区间内
	 * （注意这个与rotaCha是不一样的）
	 * 主要用在模拟物理阻尼的角度计算上,不适用于计算旋转方向的
	 * 
	 * @param ROTA1
	 * @param ROTA2
	 * @return 返回要求的夹角值
	 */
	public static final float rotaCha2(float ROTA1, float ROTA2) {
		ROTA1 = (ROTA1 + 1080) % 360;
		ROTA2 = (ROTA2 + 1080) % 360;

		float cha = 0;
		if ((ROTA2 - ROTA1) % 360 == 0) {
			cha = 0;
		} else {
			// Unlike rotaCha, this is the raw normalized difference with no wrap to the short way.
			// rotaCha2(350, 10) gives -340.
			cha = ROTA2 - ROTA1;
		}

		return cha;
	}

	/**
	 * 本函数用以将角度转换到0~360范围
	 * 
	 * @param ROTA
	 *            角度值
	 * @return 返回要求的角度值
	 */
	public static final float setRota(float ROTA) {
		// Only one 360 is added, so this maps [-360, 360) into [0, 360). setRota(-30) gives 330,
		// but setRota(-400) gives -40.
		ROTA = (ROTA + 360) % 360;
		return ROTA;
	}

	/**
	 * 判断角度1转到角度2的旋转方向
	 * 
	 * @param ROTA1
	 *            角度1
	 * @param ROTA2
	 *            角度2
	 * @param reduceRota
	 * @param minRota
	 * @return byte 旋转方向1~4，两角度相差在minRota以内时返回0
	 */
	public static final byte getRotaDir(float ROTA1, float ROTA2,
			float reduceRota, float minRota) {
		byte curDir = 0;

		ROTA1 = (ROTA1 + 1080) % 360;
		ROTA2 = (ROTA2 + 1080) % 360;
		// Both tests treat angles within minRota across the 0/360 seam as aligned. For example,
		// 359 and 1 with minRota 3 return 0.
		if ((Math.abs(ROTA2 - ROTA1) <= minRota)
				|| (Math.abs(ROTA2 - ROTA1) >= 360 - minRota)) {
			curDir = 0;
			return curDir;
		}

		// Codes 3 and 1 mean the angle should grow, and 4 and 2 mean it should shrink. The near
		// codes 3 and 4 apply when the gap is within reduceRota. With ROTA1 10, ROTA2 350 and
		// reduceRota 30, the difference of 340 is greater than 330, so the result is 4.
		if (ROTA2 - ROTA1 > 0 && ROTA2 - ROTA1 <= reduceRota) {
			curDir = 3;
		} else if (ROTA2 - ROTA1 > reduceRota && ROTA2 - ROTA1 <= 180) {
			curDir = 1;
		} else if (ROTA2 - ROTA1 > 180 && ROTA2 - ROTA1 <= 360 - reduceRota) {
			curDir = 2;
		} else if (ROTA2 - ROTA1 > 360 - reduceRota) {
			curDir = 4;
		} else if (ROTA2 - ROTA1 < 0 && ROTA2 - ROTA1 >= -reduceRota) {
			curDir = 4;
		} else if (ROTA2 - ROTA1 < -reduceRota && ROTA2 - ROTA1 >= -180) {
			curDir = 2;
		} else if (ROTA2 - ROTA1 < -180 && ROTA2 - ROTA1 >= -360 + reduceRota) {
			curDir = 1;
		} else if (ROTA2 - ROTA1 < -360 + reduceRota) {
			curDir = 3;
		}

		return curDir;
	}

	/**
	 * 计算两点距离。
	 * @param X1 节点1X坐标
	 * @param Y1 节点1Y坐标
	 * @param X2 节点2X坐标
	 * @param Y2 节点2Y坐标
	 * @return  返回距离值
	 */
	public static float GetDistance(float X1, float Y1, float X2, float Y2) {
		return (float) Math.sqrt((X1 - X2) * (X1 - X2) + (Y1 - Y2) * (Y1 - Y2));
	}

	/**
	 * 计算两点间距离平方值。直接乘法比Math.pow\Math.sqrt更快
	 * @param X1 节点1X坐标
	 * @param Y1 节点1Y坐标
	 * @param X2 节点2X坐标
	 * @param Y2 节点2Y坐标
	 * @return
	 */
	public static float GetDistanceSquare(float X1, float Y1, float X2, float Y2) {
		// This is compared against squared radii, which avoids the sqrt in GetDistance.
		return ((X1 - X2) * (X1 - X2) + (Y1 - Y2) * (Y1 - Y2));
	}

	/**
	 * 判断是否在范围内
	 * @param X1 节点1X坐标
	 * @param Y1 节点1Y坐标
	 * @param X2 节点2X坐标
	 * @param Y2 节点2Y坐标
	 * @param tW 范围(平方值)
	 */
	public static boolean inDistance(float X1, float Y1, float X2, float Y2, float tW) {
		// tW must already be squared. The test is strict, so a point exactly at the radius is
		// outside.
		return ((X1 - X2) * (X1 - X2) + (Y1 - Y2) * (Y1 - Y2)) < tW;
	}

	/**
	 * 得到正圆轮廓坐标
	 * @param r      圆轮廓半径
	 * @param x      关于x轴的因子
	 * @param y      关于y轴的因子
	 * @param delay  延时系数
	 */
	static int[] getCircle(int r, int x, int y, float delay) {
		int[] improve = new int[2];
		improve[0] = (int) (r * (cos(delay))) + x;
		improve[1] = (int) (r * (sin(delay))) + y;
		return improve;
	}

	public static boolean bInCircle(float X1, float Y1, float X2, float Y2, float R) {
		// Rejects cheaply on either axis first. dx + dy <= R is enough to prove the point is
		// inside without multiplying. Only the remaining corner cases reach the squared test.
		// Points on the circle count as inside.
		float dx = Math.abs(X1 - X2);
		if(dx > R)
			return false;
		float dy = Math.abs(Y1 - Y2);
		if(dy > R)
			return false;
		if(dx + dy <= R) {
			return true;
		} else if(dx * dx + dy * dy <= R * R) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Times ten million bInCircle calls and prints the elapsed milliseconds.
	 */
	public static void main(String[] args) {
		long ts = System.currentTimeMillis();
		Random rand = new Random();
		for(int i = 0; i < 10000000; i++) {
			bInCircle(rand.nextFloat(), rand.nextFloat(), rand.nextFloat(), rand.nextFloat(), 10);
		}
		System.out.println(System.currentTimeMillis() - ts);
	}

	/**
	 * 两点碰撞检测
	 * @param X1
	 * @param Y1
	 * @param X2
	 * @param Y2
	 * @param W
	 * @return
	 */
	public static boolean bInRect(float X1, float Y1, float X2, float Y2, float W, float H) {
		// Edges are inclusive: true only for X2 <= X1 <= X2 + W and Y2 <= Y1 <= Y2 + H.
		if (X1 < X2)
			return false;
		if (Y1 < Y2)
			return false;
		if (X1 < X2)
			return false;
		if (X1 > X2 + W)
			return false;
		if (Y1 < Y2)
			return false;
		if (Y1 > Y2 + H)
			return false;
		return true;
	}

	/**
	 * 判断点()是否在圆心(), 半径为的扇形
	 * @param x
	 * @param y
	 * @param cx
	 * @param cy
	 * @param startRota
	 * @param endRota
	 * @param r
	 * @return
	 */
	public static boolean isInSector(float x, float y, float cx, float cy, float startRota, float endRota, float r) {
		// Angles use getAngel from the center to the point. Equal start and end accept the whole
		// circle. When start is greater than end, the sector wraps through 0, so start 300 and end
		// 60 accept both 350 and 30.
		if (bInCircle(x, y, cx, cy, r)) {
			float getRota = getAngel(cx, cy, x, y);
			if (endRota == startRota)
				return true;
			else if (endRota > startRota) {
				if (getRota >= startRota && getRota <= endRota)
					return true;
			} else if (endRota < startRota) {
				if (getRota <= endRota || getRota >= startRota)
					return true;
			}
		}

		return false;
	}

	public static boolean IsInRect(float X, float Y, float x1, float y1,
			float w, float h) {
		// Edges are inclusive on all four sides.
		if (X < x1)
			return false;
		if (Y < y1)
			return false;
		if (X < x1)
			return false;
		if (X > x1 + w)
			return false;
		if (Y < y1)
			return false;
		if (Y > y1 + h)
			return false;

		return true;
	}

	/**
	 * 矩形碰撞检测。
	 * @param X1
	 * @param Y1
	 * @param W1
	 * @param H1
	 * @param X2
	 * @param Y2
	 * @param W2
	 * @param H2
	 * @return
	 */
	public static boolean bRectWithRect(int X1, int Y1, int W1, int H1,
			int X2, int Y2, int W2, int H2) {
		if ((X1 < X2 + W2) && (X2 < X1 + W1) && (Y1 < Y2 + H2)
				&& (Y2 < Y1 + H1))
			return true;
		else
			return false;
	}

	public static boolean bRectWithRect(float X1, float Y1, float W1,
			float H1, float X2, float Y2, float W2, float H2) {
		if ((X1 < X2 + W2) && (X2 < X1 + W1) && (Y1 < Y2 + H2)
				&& (Y2 < Y1 + H1))
			return true;
		else
			return false;
	}

	/**
	 * 圆形碰撞检测。
	 * @param X1  节点1X坐标
	 * @param Y1  节点1Y坐标
	 * @param R1  节点1半径
	 * @param X2  节点2X坐标
	 * @param Y2  节点2Y坐标
	 * @param R2  节点2半径
	 */
	public static boolean bCircleWithCircle(int X1, int Y1, int R1, int X2,
			int Y2, int R2) {
		float L1 = GetDistance(X1, Y1, X2, Y2);
		float L2 = R1 + R2;
		// Circles that exactly touch, with distance equal to R1 + R2, do not count as colliding.
		if (L1 < L2) {
			return true;
		}
		return false;
	}

	/**
	 * 根据坐标系中的另外一个点给出相对于这个点旋转某角度过后的坐标
	 * @param cX
	 *            参考中心点的X坐标
	 * @param cY
	 *            参考中心点的Y坐标
	 * @param cRota
	 *            相对于中心点旋转到的角度
	 * @param sX
	 *            被旋转的坐标点的X坐标
	 * @param sY
	 *            被旋转的坐标点的Y坐标
	 * @return 返回经过旋转后变化了的坐标
	 */
	public static float[] relativePosition(float cX,
			float cY, float cRota, float sX, float sY) {
		float r, relativeRad;// 相对于中心点的角度（是相对于中心点，不是相对于坐标原点的角度）
		float[] XY = new float[] { sX, sY };

		// (sX, sY) is taken as an offset from the center. Its length r is kept and only its angle
		// changes by cRota before it is added to (cX, cY).
		relativeRad = Hudu((getAngel(0, 0, sX, sY) - cRota + 1080) % 360);// 绝对角度减去相差角度就是相对于中心点的角度了
		r = (float) Math.sqrt(sX * sX + sY * sY);

		XY[0] = MathUtils.cos(relativeRad) * r + cX;// 将相对于中心点的角度和距离重新转换成实际坐标点（暂不考虑Y轴反转）
		XY[1] = MathUtils.sin(relativeRad) * r + cY;
		return XY;
	}

	/**
	 * 取得正弦值
	 * 
	 * @param jd
	 *            参数
	 * @return 返回要求结果
	 */
	public static float sin(float jd) {
		return (float) Math.sin(jd);
	}

	/**
	 * 取得余弦值
	 * 
	 * @param jd
	 *            参数
	 * @return 返回要求结果
	 */
	public static float cos(float jd) {
		return (float) Math.cos(jd);
	}

	/**
	 * 取得反正弦值
	 * 
	 * @param dirty
	 *            参数
	 * @return 返回要求结果
	 */
	public static float asin(float dirty) {
		return (float) Math.asin(dirty);
	}

	/**
	 * 取得反余弦值
	 * 
	 * @param dirty
	 *            参数
	 * @return 返回要求结果
	 */
	public static float acos(float dirty) {
		return (float) Math.acos(dirty);
	}

	/**
	 * 求第一个点对第二个点的角度
	 * 
	 * @param x1
	 *            第一个点的x1坐标
	 * @param y1
	 *            第一个点的y1坐标
	 * @param x2
	 *            第二个点的x2坐标
	 * @param y2
	 *            第二个点的y2坐标
	 * @return
	 */
	static int setDir(int x1, int y1, int x2, int y2) {
		int jd = 0;
		// len is truncated to an int. For identical points, a becomes 0/0 = NaN and fails both
		// tests, so the result is 90.
		int len = (int) (Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)
				* (y2 - y1)));
		float a = (float) (x2 - x1) / len;// 两个点间 X坐标的偏移量 占 两个点的连线长度的比例
		// Unlike getAngel, this scale is 0 toward smaller Y, 90 toward +X, 180 toward larger Y and
		// 270 toward -X.
		if (a == 0) {// 说明坐标在正方向
			if (y2 - y1 >= 0)
				jd = 180;
			else
				jd = 0;
		} else if (a < 0) {
			if (y2 - y1 == 0) {// 说明点在X负半轴上
				jd = 270;
			} else if (y2 - y1 > 0) {
				float aa = Math.abs(a);// 绝对值
				jd = (int) (asin(aa) * 180 / PI) + 180;// 以Y轴为基准，最大旋转到180度，考虑直角坐标系Y轴上負下正和屏幕坐标系正好反过来

			} else {
				float aa = Math.abs(a);// 绝对值
				jd = 360 - (int) (asin(aa) * 180 / PI);// 以Y轴为基准，最大旋转到360度，考虑直角坐标系Y轴上負下正和屏幕坐标系正好反过来

			}
		} else {
			if (y2 - y1 == 0) {// 说明点在X正半轴上
				jd = 90;
			} else if (y2 - y1 > 0) {
				float aa = Math.abs(a);// 绝对值
				jd = 180 - (int) (asin(aa) * 180 / PI);// 以Y轴为基准，最大旋转到180度，考虑直角坐标系Y轴上負下正和屏幕坐标系正好反过来
			} else {
				float aa = Math.abs(a);// 绝对值
				jd = 0 + (int) (asin(aa) * 180 / PI);// 以Y轴为基准，最大旋转到360度，考虑直角坐标系Y轴上負下正和屏幕坐标系正好反过来

			}
		}
		return jd;
	}

	public static boolean isLineIntersectRectangle(int x1, int y1, int x2,
			int y2, int rx, int ry, int w, int h) {
		int rw = rx + w;
		int rh = ry + h;
		// 直线方程 cx * x + cy * y + c = 0 的系数
		int cx = y1 - y2;
		int cy = x2 - x1;
		int c = x1 * y2 - x2 * y1;
		boolean sign;

		// 矩形的某条对角线两端点位于直线两侧时，直线与矩形相交
		if ((cx * rx + cy * ry + c >= 0 && cx * rw + cy * rh + c <= 0)
				|| (cx * rx + cy * ry + c <= 0 && cx * rw + cy * rh + c >= 0)
				|| (cx * rx + cy * rh + c >= 0 && cx * rw + cy * ry + c <= 0)
				|| (cx * rx + cy * rh + c <= 0 && cx * rw + cy * ry + c >= 0)) {
			// After these swaps rx <= rw, and ry is the larger Y while rh is the smaller, which
			// the segment-extent tests below rely on.
			if (rx > rw) {
				int temp = rx;
				rx = rw;
				rw = temp;
			}
			if (ry < rh) {
				int temp = ry;
				ry = rh;
				rh = temp;
			}
			// 线段两端都在矩形同一侧之外时不相交
			if (x1 < rx && x2 < rx)
				sign = false;
			else if (x1 > rw && x2 > rw)
				sign = false;
			else if (y1 > ry && y2 > ry)
				sign = false;
			else if (y1 < rh && y2 < rh)
				sign = false;
			else
				sign = true;
		} else {
			sign = false;
		}
		return sign;
	}

	/**
	 * 是否正数
	 * 
	 * @param m
	 * @return 返回正数值
	 */
	public static boolean isPositive(int m) {
		return m > 0;
	}

	/**
	 * 是否负数
	 * 
	 * @param m
	 * @return 返回负数值
	 */
	public static boolean isNegative(int m) {
		return m < 0;
	}

	/**
	 * 是否M,N两个数字相反数
	 * 
	 * @param m
	 * @param n
	 * @return 返回结果
	 */
	public static boolean isOpposite(int m, int n) {
		// Zero is neither positive nor negative, so any pair containing 0 returns false.
		return (m > 0 && n < 0) || (m < 0 && n > 0);
	}

	/**
	 * p是否把向量orientation分为左半时返回false,右半时返回true.
	 * 
	 * @param px
	 *            点的Ｘ坐标
	 * @param py
	 *            点的Ｙ坐标
	 * @param oriX
	 *            向量的原点Ｘ坐标
	 * @param oriY
	 *            向量的原点Y坐标
	 * @param rota
	 *            向量角度
	 * @return 如果点在向量的右侧，返回true
	 */
	public static boolean isOnRight(float px, float py, float oriX, float oriY,
			float rota) {
		float jiaodu = getAngel(oriX, oriY, px, py);
		// rota must be in [0, 360); any other value falls through to true. A point up to 180
		// degrees ahead of rota counts as left. With rota 300 and jiaodu 10, the difference of
		// -290 is below -180, so the point is left.
		if ((rota >= 0 && rota < 180)
				&& (jiaodu - rota >= 0 && jiaodu - rota < 180)) {
			return false;
		}
		if ((rota >= 180 && rota < 360)
				&& ((jiaodu - rota >= 0 || (jiaodu - rota < -180)))) {
			return false;
		}
		return true;
	}

	/**
	 * 判断一个点是否在某向量的右侧
	 * 
	 * @param pRota
	 *            点的坐标系夹角＝－＝此值由getAngel(0, 0, x, y)得到其中x , y
	 *            分别是点相对于坐标原点的坐标 ＝－＝ ＝－＝ ＝－＝ ＝－＝ ＝－＝ ＝－＝
	 * @param oriX
	 *            向量的原点Ｘ坐标
	 * @param oriY
	 *            向量的原点Y坐标
	 * @param rota
	 *            向量角度
	 * @return true 代表点在向量右侧　false 代表点在向量左侧
	 */
	public static boolean isOnRight(float pRota, float oriX, float oriY,
			float rota) {
		if ((rota >= 0 && rota < 180)
				&& (pRota - rota >= 0 && pRota - rota < 180)) {
			return false;
		}
		if ((rota >= 180 && rota < 360)
				&& ((pRota - rota >= 0 || (pRota - rota < -180)))) {
			return false;
		}
		return true;
	}

	public static void writeGdxFile(String path, String message, boolean isappend) {
		try {
			FileHandle file = Gdx.files.local(path);
			// Writes under Gdx local storage. A failure is printed and swallowed, so the caller
			// cannot tell it failed.
			file.writeString(message, isappend);
		} catch (Exception e) {
			System.out.println("写入文件内容出错");
			e.printStackTrace();
		}
	}

	/**
	 * @param path
	 * @return 返回文件里所包含的字符串
	 * 注：低性能api，慎用，待改进
	 */
	public static String readGdxFile(String path) {
		String s = "";
		try {
			DataInputStream dis = new DataInputStream(
					Gdx.files.internal(path).read());
			// available() is used as the full length. The bytes are decoded with the platform
			// default charset, and any failure returns "".
			byte[] b = new byte[dis.available()];
			dis.readFully(b);
			s = new String(b);
			dis.close();
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	/**
	 * 读取文件内容并打印
	 * @param path
	 * @return 返回传入的文件路径
	 * 注：低性能api，慎用，待改进
	 */
	public static String readJavaFile(String path) {
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		String s = "";
		try {
			fis = new FileInputStream(path);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				s = s + line + "\n";
			}
			System.out.println(s);
		} catch (FileNotFoundException e) {
			System.out.println("找不到指定文件");
		} catch (IOException e) {
			System.out.println("读取文件失败");
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns the path it was given, not the content. The content is only printed, with every
		// line, including the last, ending in "\n".
		return path;
	}

	public static long nowTime() {
		return System.currentTimeMillis() / 1000;
	}

	public static long nowTimeMillis() {
		return System.currentTimeMillis();
	}

	public static long nowData() {
		Calendar c = Calendar.getInstance();
		// This counts whole days since the epoch in UTC, so the count changes at UTC midnight
		// rather than local midnight.
		return c.getTimeInMillis()/(1000*60*60*24);
	}

	public static long nowServerTime() {
		return StaticsVariables.client.getServerTime() / 1000;
	}
	
	public static long nowServerMilliisTime() {
		return StaticsVariables.client.getServerTime();
	}

	public static String getTime(long time) {

		// 创建一个日期对象
		Date dat = new Date(time);
		// 将Date对象转化为GregorianCalendar对象
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(dat);

		// Formats in the default time zone and locale of the device.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuilder sb = new StringBuilder();

		sb.append(format.format(gc.getTime()));

		return sb.toString();
	}

	public static String getTimemmddhhmm(long time) {

		// 创建一个日期对象
		Date dat = new Date(time);
		// 将Date对象转化为GregorianCalendar对象
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(dat);

		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		StringBuilder sb = new StringBuilder();

		sb.append(format.format(gc.getTime()));

		return sb.toString();
	}

	public static String getTime2(long time) {

		// 创建一个日期对象
		Date dat = new Date(time);
		// 将Date对象转化为GregorianCalendar对象
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(dat);

		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		StringBuilder sb = new StringBuilder();

		sb.append(format.format(gc.getTime()));

		return sb.toString();
	}

	public static int[] tra_Time(long time) {
		int tra_time[] = new int[4];
		// Fields are days, hours, minutes and seconds. For example, 90061000 ms gives {1, 1, 1,
		// 1}.
		int timeSec = (int) (time / 1000);
		int perDay = 24 * 3600;
		int perHour = 3600;
		int perMin = 60;
		int perSec = 1;
		tra_time[0] = timeSec / perDay;
		tra_time[1] = (timeSec % perDay) / perHour;
		tra_time[2] = (timeSec % perHour) / perMin;
		tra_time[3] = (timeSec % perMin) / perSec;

		return tra_time;
	}

	public static int[] tra_Time2(long time) {
		int tra_time[] = new int[3];
		int timeSec = (int) (time / 1000);
		int perHour = 3600;
		int perMin = 60;
		int perSec = 1;
		// Hours are not capped at 24, so 90061000 ms gives {25, 1, 1}.
		tra_time[0] = timeSec / perHour;
		tra_time[1] = (timeSec % perHour) / perMin;
		tra_time[2] = (timeSec % perMin) / perSec;

		return tra_time;
	}

}
