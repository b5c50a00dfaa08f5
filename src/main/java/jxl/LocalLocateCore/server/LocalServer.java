/*
 * Loads packaged Wi-Fi fingerprint data from a folder and estimates a position, with a floor, for
 * each scan. Call setUnzipDataDir first, then loadData, which unpacks and parses the MAC list and
 * the sampling set. Each locate call first judges the floor by matching the scan against the
 * sampling set. It then loads that floor's block index and keeps up to seven nearby blocks'
 * fingerprints in memory, chosen around the previous estimate. Finally it broadcasts the loaded
 * block ids and matches the scan again, this time only against those blocks. pkgUnzipHt records
 * each package's unpack state so that concurrent loaders wait instead of unpacking twice;
 * background threads share the lists under the instance lock.
 */
package jxl.LocalLocateCore.server;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import jxl.LocalLocateCore.protocol.LogDebug;

import org.apache.commons.io.IOUtils;

public class LocalServer {
	/**
	 * Both fingerprint lists are synchronized wrappers because background threads add to them
	 * while locate may be reading them.
	 */
	public LocalServer(final Context context) {
		this.context = context;
		
		brcMsg = new NeighborBlockIdBroadcast(context);
		blockIndexList = new LinkedList<Block>();
		fingerprintBlocksList = new LinkedList<Block>();
		samplingListList = Collections.synchronizedList(new LinkedList<ArrayList<FingerInfo>>());
		fingerPrintListList = Collections.synchronizedList(new LinkedList<ArrayList<FingerInfo>>());
	}
	
	/**
	 * Supplies every matching routine used below and the value passed as the last argument to each
	 * unzip call.
	 */
	private Acore acore = new Acore();
	/**
	 * Maps the MAC string in column 1 of the MAC list to the integer id in column 0; rebuilt on
	 * every loadMacList call.
	 */
	public HashMap<String, Integer> macIdHashMap = null;

	// 存储计算好的BlockIndex所处楼层
	private String curBlockIndexFloor = null;
	
	// 由于分块后，故default指取100个结点
	private int defaultArrayListSize = 100;
	
	/**
	 * Kept parallel with fingerprintBlocksList: entry i of each belongs to the same block, so
	 * additions and removals are always made at matching indexes in both.
	 */
	private List<ArrayList<FingerInfo>> fingerPrintListList = null;
	private List<ArrayList<FingerInfo>> samplingListList = null;
	private LinkedList<Block> blockIndexList = null;
	private LinkedList<Block> fingerprintBlocksList = null;
	
	// 存储判断楼层使用的一些全局变量
	String curFloor = null;
	
	// 存储判断楼层使用的一些全局变量
	private String curFloor_jff = null; // 当前楼层
	/**
	 * Sliding window of the last five floor results; curFloor_jff switches only when all five
	 * agree.
	 */
	private String[] tmpFloor_jff = new String[5]; // 历史楼层，是一个队列
	
	// 键是压缩包名字 
	// 值是 1表示解压缩已经完成 0表示正在解压
	// 无键（null）代表未解压
	private Hashtable<String, Integer> pkgUnzipHt = new Hashtable<String, Integer>();
	
	private final int pkgUnzip_isBegin = 0;
	private final int pkgUnzip_isOver = 1;
	
	// 普通文件夹（未解压）(不带/)
	private String DataFolderPath_b = null;
	// 压缩包
	private final String macListFileName = "list1";
	private final String samplingFileName = "list3";
	// 文件后缀
	private final String pkgSuffix = ".pkg";
	private final String datSuffix = ".dat";
	// 暂存文件夹路径（解压后文件所在的文件夹）(不带/)
	private String UnzipDataFolderPath_b = null;
	
	// 喵粉点
	private PointDouble previousPoint = null;

	private Context context = null;
	
	// 最多同时加载的Block数目(最少为本块和临近块2个)
	// 常量，勿改动！
	private final int maxLoadBlockCount = 7;
	
	// 最小匹配的Block数目(2/7)
	// 常量，勿改动！
	private final int minMatchBlockCount = 2;
	
	/**
	 * Sends the space-separated ids of the loaded blocks after each locate.
	 */
	NeighborBlockIdBroadcast brcMsg = null;
	
	/**
	 * @param fi
	 * 判断WiFi数据所处楼层
	 */
	final String judgeFloor(final FingerInfo fi) {
		// Matches against the whole sampling set and stores the point as previousPoint, which
		// judgeNeighborBlocks later uses to choose blocks.
		PointDouble pd = null;
		pd = locateAlgorithm_GJ(fi, samplingListList);
		previousPoint = pd;
		String result = pd.Floor;
		// An empty floor result keeps the last stable floor rather than clearing it.
		if(result==null || result.length()==0)
			result = curFloor_jff;
		else {
			// The first usable result fills the whole window, so it is adopted at once instead of
			// after five scans.
			if(tmpFloor_jff[0]==null) {
				for(int i=0; i<tmpFloor_jff.length; i++)
					tmpFloor_jff[i] = result;
				curFloor_jff = result;
			} else {
				// Shift left and append. Example: window [3,3,3,3,3] plus result 4 gives
				// [3,3,3,3,4]; not all equal, so the floor stays 3 until five consecutive 4s
				// arrive.
				for(int i=0; i<tmpFloor_jff.length-1; i++)
					tmpFloor_jff[i] = tmpFloor_jff[i+1];
				tmpFloor_jff[tmpFloor_jff.length-1] = result;
				
				if(tmpFloor_jff[0]==null)
					result = null;
				else {
					// 判断是否连续相同
					boolean isSame = true;
					for(int i=1; i<tmpFloor_jff.length; i++)
						if(!tmpFloor_jff[0].equals(tmpFloor_jff[i])) {
							isSame = false;
							break;
						}
					if(isSame)
						curFloor_jff = tmpFloor_jff[0];
					result = curFloor_jff;
				}
			}
		}
		return result;
	}
	private void judgeFloor_Runnable(final FingerInfo fi) {
		Runnable task = new Runnable() {
			public void run() {
				// Writes curFloor under the same lock that locate holds, so the new value takes
				// effect only after the current locate returns and is first used by the next call.
				synchronized(LocalServer.this) {
					curFloor = judgeFloor(fi);
				}
			}
		};
		Thread t = new Thread(task, "JudgeFloorThread");
		t.start();
	}
	/**
	 * @param pd
	 * @return Block类型数组,包含本块和附近最大为6块
	 * 根据当前喵粉点计算临近块
	 */
	private Block[] judgeNeighborBlocks(PointDouble pd) {
		// Slot count is seven, or fewer when the index has fewer blocks, so every slot gets
		// filled.
		int ret = maxLoadBlockCount;
		if(blockIndexList==null)
			ret = 0;
		if(blockIndexList.size()<maxLoadBlockCount)
			ret = blockIndexList.size();
		Block[] neighborBlocks = new Block[ret];
		double[] neighborDistance = new double[ret];
		for(int i=0; i<ret; i++) {
			neighborBlocks[i] = new Block();
			// Slots start at MAX_VALUE so that the first blocks always take an empty slot.
			neighborDistance[i] = Double.MAX_VALUE;
		}
		// 计算距离，大值靠前
		for(int i=0; i<blockIndexList.size(); i++) {
			Block block = blockIndexList.get(i);
			// Squared distance is enough because only the ranking matters.
			double distance = Math.pow(pd.Xcor - block.MidX, 2) + Math.pow(pd.Ycor - block.MidY, 2);
			// 寻找最大值的边标
			int maxIdx = 0;
			for(int j=1; j<ret; j++)
				if(neighborDistance[maxIdx]<neighborDistance[j])
					maxIdx = j;
			if(neighborDistance[maxIdx] > distance) {
				neighborBlocks[maxIdx] = block;
				neighborDistance[maxIdx] = distance;			
			}
		}
		return neighborBlocks;
	}
	
	/**
	 * @return BlockIndex 读取是否成功
	 * 加载Block索引
	 */
	private boolean loadBlockIndex() {
		// 判断blockIndexList是否已创建
		if(blockIndexList != null)
			blockIndexList.clear();
		else
			blockIndexList = new LinkedList<Block>();

		// The package lives under the data folder as <floor>/block.pkg and is extracted to the
		// unzip folder as <floor>/block.dat.
		String pkgPath = DataFolderPath_b+"/"+curFloor+"/"+"block"+pkgSuffix;
		String datPath = UnzipDataFolderPath_b+"/"+curFloor+"/"+"block"+datSuffix;
		String UnzipPath = UnzipDataFolderPath_b+"/"+curFloor;
		File UnzipPathF = new File(UnzipPath);
		if(!UnzipPathF.exists())
			UnzipPathF.mkdirs();
		String fileKey = curFloor+"_"+"block";
		// No entry means this thread unpacks, marking the key begun and then over; a begun entry
		// makes this thread poll every 100 ms until the other loader marks it over; an over entry
		// reuses the extracted file.
		if(pkgUnzipHt.get(fileKey)==null) { // 未解压缩
			LogDebug.w("RRR", fileKey+"还未解压缩");
			File pkgF = new File(pkgPath);
			if(pkgF.isFile() && pkgF.exists()) {
				pkgUnzipHt.put(fileKey, pkgUnzip_isBegin);
				ZipFileAES.unzip(pkgPath, UnzipPath, acore.XXX);
				pkgUnzipHt.put(fileKey, pkgUnzip_isOver);
			} else
				return false;
		} else if(pkgUnzipHt.get(fileKey)==pkgUnzip_isBegin) { // 正在解压缩
			LogDebug.w("RRR", fileKey+"正在解压缩");
			while(pkgUnzipHt.get(fileKey)!=pkgUnzip_isOver) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			LogDebug.w("RRR", fileKey+"已有解压缩后文件");
		}
		File datF = new File(datPath);
		if(datF.isFile() && datF.exists()) {
			InputStream is = null;
			DataInputStream dis = null;
			BufferedReader br = null;
			try {
				is = new FileInputStream(datF);
				dis = new DataInputStream(is);
				br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
				String line;
				// 逐行读取
				while((line=br.readLine())!=null) {
					// 格式处理
					Block tmpBlk = new Block();
					// Each line is tab-separated: block id, centre X, centre Y; any further fields
					// are ignored. A parse error returns false and leaves a partly filled list.
					String[] fields = line.split("\t");
					tmpBlk.Id = Integer.parseInt(fields[0]);
					tmpBlk.MidX = Double.parseDouble(fields[1]);
					tmpBlk.MidY = Double.parseDouble(fields[2]);

					blockIndexList.add(tmpBlk);
				}

				br.close();
				dis.close();
				is.close();
			} catch(Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				IOUtils.closeQuietly(is);
			}
			// Recorded only on success, so locate retries the index on the next call when loading
			// fails.
			curBlockIndexFloor = curFloor;
			return true;
		} else
			return false;
	}
	
	/**
	 * @return macList 读取是否成功
	 * 加载MacList索引
	 */
	private boolean loadMacList() {
		// Unlike the block loaders, this does not consult pkgUnzipHt before unpacking; it unpacks
		// again on each call.
		String pkgPath = DataFolderPath_b+"/"+macListFileName+pkgSuffix;
		String datPath = UnzipDataFolderPath_b+"/"+macListFileName+datSuffix;
		File pkgF = new File(pkgPath);
		if(pkgF.isFile() && pkgF.exists()) {
			pkgUnzipHt.put(macListFileName, pkgUnzip_isBegin);
			ZipFileAES.unzip(pkgPath, UnzipDataFolderPath_b, acore.XXX);
			pkgUnzipHt.put(macListFileName, pkgUnzip_isOver);
		} else
			return false;
		macIdHashMap = new HashMap<String, Integer>();
		File datF = new File(datPath);
		if(datF.isFile() && datF.exists()) {
			InputStream is = null;
			DataInputStream dis = null;
			BufferedReader br = null;
			try {
				is = new FileInputStream(datF);
				dis = new DataInputStream(is);
				br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
				String line;
				// 逐行读取
				while((line=br.readLine())!=null) {
					// 格式处理
					String[] fields = line.split("\t");
					// When a MAC appears twice, the later line's id wins.
					macIdHashMap.put(fields[1], Integer.parseInt(fields[0]));
				}
	
				br.close();
				dis.close();
				is.close();
			} catch(Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				IOUtils.closeQuietly(is);
				// The extracted file is deleted after reading, whether or not parsing succeeded;
				// the package itself stays.
				DeleteFile.deleteFile(datPath);
			}
		} else {
			LogDebug.w("RRR", "macList文件夹打开失败");
			return false;
		}
		return true;
	}
	
	
	/**
	 * @param blocks
	 * @return 本次读取是否成功
	 * 超过一个阈值后，读取相邻楼块指纹库
	 */
	private boolean loadNeighborBlocksFingerPrint(Block[] blocks) {
		// With nothing loaded, every neighbour is read synchronously on this thread.
		if(fingerPrintListList==null || fingerPrintListList.size()==0){
			for(int i=0; i<blocks.length; i++)
				readOneBlockFromFile(blocks[i]);
		} else {
			// Acts only once seven or more blocks are loaded; with one to six blocks loaded,
			// nothing is added here.
			if(fingerPrintListList.size()>maxLoadBlockCount-1) {
				// 反向删除距离最远的楼块
				double farDistance = Double.MIN_VALUE;
				int farIndex = -1;
				// Finds the loaded block farthest from previousPoint and drops it from both
				// parallel lists at the same index.
				for(int i=0; i<fingerprintBlocksList.size(); i++) {
					Block tmpBlock = fingerprintBlocksList.get(i);
					double tmpDistance = Math.pow(tmpBlock.MidX - previousPoint.Xcor, 2) + Math.pow(tmpBlock.MidY - previousPoint.Ycor, 2);
					if(tmpDistance>farDistance) {
						farDistance = tmpDistance;
						farIndex = i;
					}
				}
				fingerprintBlocksList.remove(farIndex);
				fingerPrintListList.get(farIndex).clear();
				fingerPrintListList.remove(farIndex);
				
				// 遍历Block数组，寻找距离最近的块，和是否之前已经加载过的块
				Block nearestBlock = null;
				double nearestDistance = Double.MAX_VALUE;
				int loadedBlockCount = 0;
				int[] loadedBlocks = new int[blocks.length];
				// Marks which neighbours are already loaded and picks the nearest one that is not.
				for(int i=0; i<blocks.length; i++) {
					for(int j=0; j<fingerprintBlocksList.size(); j++) {
						if(blocks[i].Id == fingerprintBlocksList.get(j).Id) {
							loadedBlocks[i] = 1;
							loadedBlockCount++;
							break; // 已经在fBL中了
						} 
					}
					if(loadedBlocks[i]==1)
						continue;
					double tmpDistance = Math.pow(blocks[i].MidX - previousPoint.Xcor, 2) + Math.pow(blocks[i].MidY - previousPoint.Ycor, 2);
					if(tmpDistance < nearestDistance) {
						nearestDistance = tmpDistance;
						nearestBlock = blocks[i];
					}
				}
				// Fewer than two surviving matches means the position has moved far, so everything
				// is dropped and the recursive call takes the empty branch to reload all
				// neighbours.
				if(loadedBlockCount<minMatchBlockCount) {
					// 如果之前的块在最新循环中匹配上的少于最小匹配数目，则清空已有块信息 (因为短时间内，块已经走了很远)，重新加载块
					fingerprintBlocksList.clear();
					for(int i=0; i<fingerPrintListList.size(); i++)
						fingerPrintListList.get(i).clear();
					fingerPrintListList.clear();
					
					return loadNeighborBlocksFingerPrint(blocks);
				} else {
					// 只要有一块没有匹配上，就把最近的块加载进来
					if(nearestBlock != null)
						readOneBlockFromFile_Runnable(nearestBlock);
				}
			}
		}
		return true;
	}
	
	/**
	 * @return 本次读取是否成功
	 * 加载Sampling索引
	 */
	private boolean loadSamplingFile() {
		String pkgPath = DataFolderPath_b+"/"+samplingFileName+pkgSuffix;
		String datPath = UnzipDataFolderPath_b+"/"+samplingFileName+datSuffix;
		File pkgF = new File(pkgPath);
		if(pkgF.isFile() && pkgF.exists()) {
			pkgUnzipHt.put(samplingFileName, pkgUnzip_isBegin);
			ZipFileAES.unzip(pkgPath, UnzipDataFolderPath_b, acore.XXX);
			pkgUnzipHt.put(samplingFileName, pkgUnzip_isOver);
		} else
			return false;
		// The whole sampling set becomes a single element of samplingListList.
		ArrayList<FingerInfo> list = new ArrayList<FingerInfo>(defaultArrayListSize);
		File datF = new File(datPath);
		if(datF.isFile() && datF.exists()) {
			InputStream is = null;
			DataInputStream dis = null;
			BufferedReader br = null;
			try {
				is = new FileInputStream(datF);
				dis = new DataInputStream(is);
				br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
				String line;
				// 逐行读取
				int idCounter = 1;
				while((line=br.readLine())!=null){
					FingerInfo tmpFI = new FingerInfo();
					// Columns: 1 building, 2 floor, 3 X, 4 Y, 5 AP count, then (AP id, value)
					// pairs. An odd number of trailing columns throws on the second read, and the
					// load returns false.
					String[] fields = line.split("\t");
					tmpFI.Id = idCounter++;
					tmpFI.Building = fields[1];
					tmpFI.Floor = fields[2];
					tmpFI.Xcor = Double.parseDouble(fields[3]);
					tmpFI.Ycor = Double.parseDouble(fields[4]);
					tmpFI.ApNo = Integer.parseInt(fields[5]);
					for(int i=6; i<fields.length;){
						tmpFI.WifiHashMap.put(Integer.parseInt(fields[i++]), Integer.parseInt(fields[i++]));
					}
					list.add(tmpFI);
				}
				// Added only after every line has parsed, so a failed load leaves no partial list.
				samplingListList.add(list);
				br.close();
				dis.close();
				is.close();
			} catch(Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				IOUtils.closeQuietly(is);
				DeleteFile.deleteFile(datPath);
			}
		} else
			return false;
		return true;
	}
	
	/**
	 * @param fi
	 * @param samplingListList
	 * @return PointDouble类型结构体
	 * 基于共邻WLAN定位算法
	 * 
	 * 定位算法返回第一项值
	 * 楼层判断算法返回楼层部分
	 */
	private PointDouble locateAlgorithm_GJ(final FingerInfo fi, List<ArrayList<FingerInfo>> samplingListList) {
		// A null scan yields null.
		if(fi != null){
			PointDouble pd = null;
			// These defaults are returned unchanged when too few neighbours qualify.
			double xEstimate = acore.DEFAULT_XCOR_ERROR_VALUE, yEstimate = acore.DEFAULT_YCOR_ERROR_VALUE;		// 利用加权中心定位得到的喵粉点初始坐标，初始不存在，以查表
			
			String building = fi.Building;

			// 设置邻近参考点信息
			PointDouble[] nbrPs = new PointDouble[acore.DEFAULT_MAX_NBR_NO];
			for (int i=0; i<acore.DEFAULT_MAX_NBR_NO; i++) {
				nbrPs[i] = new PointDouble();
				nbrPs[i].Distance = acore.DEFAULT_NBR_P_VALUE;
			}

			// 计算疑似点的共邻距离
			double curMesc = 0;		// 当前的mesc
			int curMatchApNo = 0;	// 当前的MatchApNo
			for(int i=0; i<samplingListList.size(); i++) {
				List<FingerInfo> samplingList = samplingListList.get(i);
				for(int j=0; j<samplingList.size(); j++) {
					FingerInfo samplingFi = samplingList.get(j);
					
					// 根据建筑物信息过滤
					if(samplingFi == null || !building.equals(samplingFi.Building))
						continue;
					
					Mesc result = acore.mesc(samplingFi.WifiHashMap, fi.WifiHashMap);
					// 当前定位采样点与指纹库中指纹的匹配AP数目
					curMatchApNo = result.MatchApNo;
					// 当前定位采样点与指纹库中指纹的Mesc距离
					curMesc = result.Mesc;
					// 条件限制
					if (curMatchApNo <= acore.DEFAULT_MIN_MATCH_APNO)
						continue;
						
					double averDistance;	
					
					// The conditions are tested in order and the first one met picks the formula
					// for averDistance; a point meeting none of them is ignored.
					if (acore.jxlCondition1(curMatchApNo, samplingFi.ApNo, fi.ApNo))	// 满足第一种条件		
					{	
						if (acore.jxlCondition11(curMatchApNo, samplingFi.ApNo, fi.ApNo))	// 满足第一种条件的第一种子条件
						{
							averDistance = acore.jxlAveDis11(samplingFi.ApNo, fi.ApNo, curMesc, curMatchApNo);
							acore.updateNeighborP(averDistance, samplingFi, nbrPs);
						}
						else	// 满足第一种条件	的第二种子条件
						{
							averDistance = acore.jxlAveDis12(curMesc, curMatchApNo);	
							acore.updateNeighborP(averDistance, samplingFi, nbrPs);
						}
					}
					else if (acore.jxlCondition2(curMatchApNo, samplingFi.ApNo, fi.ApNo))	// 满足第二种条件
					{
						averDistance = acore.jxlAveDis2(curMesc, curMatchApNo);
						acore.updateNeighborP(averDistance, samplingFi, nbrPs);
					} 
					else if (acore.jxlCondition3(curMatchApNo, samplingFi.ApNo, fi.ApNo))	// 满足第三种条件
					{
						averDistance = acore.jxlAveDis3(curMesc, curMatchApNo);
						acore.updateNeighborP(averDistance, samplingFi, nbrPs);
					}
				}		
			}
			// 楼层判断
			String floor = acore.decideFloor(nbrPs);
		
			// 定位算法部分
			// 计算邻近参考点数目
			int nbrNo = acore.resetNbrPointsWeight(nbrPs);
	
			if (nbrNo > acore.DEFAULT_MIN_MATCH_APNO) {
				// 计算巨灵化之前的喵点
				pd = acore.Interloc(nbrPs, nbrNo);
				xEstimate = pd.Xcor;
				yEstimate = pd.Ycor;
					
				double minDis = acore.DEFAULT_MIN_RSSI_DIS;	
					
				for(int i=0; i<samplingListList.size(); i++) {
					List<FingerInfo> samplingList = samplingListList.get(i);
					for(int j=0; j<samplingList.size(); j++) {
						FingerInfo samplingFi = samplingList.get(j);
						// 根据建筑物信息过滤
						if(!building.equals(samplingFi.Building))
							continue;
						double distance = acore.rssiDistance(xEstimate, yEstimate, samplingFi.Xcor, samplingFi.Ycor);
						//更新计算结果
						if (distance < minDis) {
							xEstimate = samplingFi.Xcor;
							yEstimate = samplingFi.Ycor;
							minDis = distance;									
						}
					}
				}														
			}
			// 结果组装
			pd = new PointDouble(floor, xEstimate, yEstimate);
			return pd;
		}
		return null;
	}
	
	/**
	 * @param block
	 * @return 临近楼块指纹库 读取是否成功
	 * 加载临近某个楼块一定范围的指纹到内存
	 */
	final boolean readOneBlockFromFile(final Block block) {
		// Same unpack protocol as loadBlockIndex, keyed <floor>_<block id>. curFloor is read when
		// this runs, which for a background call may be later than when the thread was started.
		String pkgPath = DataFolderPath_b+"/"+curFloor+"/"+block.Id+pkgSuffix;
		String datPath = UnzipDataFolderPath_b+"/"+curFloor+"/"+block.Id+datSuffix;
		String UnzipPath = UnzipDataFolderPath_b+"/"+curFloor;
		File UnzipPathF = new File(UnzipPath);
		if(!UnzipPathF.exists())
			UnzipPathF.mkdirs();
		String fileKey = curFloor+"_"+block.Id;
		if(pkgUnzipHt.get(fileKey)==null) { // 未解压缩
			LogDebug.w("RRR", fileKey+"还未解压缩");
			File pkgF = new File(pkgPath);
			if(pkgF.isFile() && pkgF.exists()) {
				pkgUnzipHt.put(fileKey, pkgUnzip_isBegin);
				ZipFileAES.unzip(pkgPath, UnzipPath, acore.XXX);
				pkgUnzipHt.put(fileKey, pkgUnzip_isOver);
			} else
				return false;
		} else if(pkgUnzipHt.get(fileKey)==pkgUnzip_isBegin) { // 正在解压缩
			LogDebug.w("RRR", fileKey+"正在解压缩");
			while(pkgUnzipHt.get(fileKey)!=pkgUnzip_isOver) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			LogDebug.w("RRR", fileKey+"已有解压缩后文件");
		}
		// 构造临时变量
		ArrayList<FingerInfo> list = new ArrayList<FingerInfo>(defaultArrayListSize);
		// 读取该块数据
		File file = new File(datPath);
		if(file.isFile() && file.exists()){
			FileInputStream fis = null;
			DataInputStream dis = null;
			BufferedReader br = null;
			try{
				fis = new FileInputStream(file);				
				dis = new DataInputStream(fis);
				br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
				String line;
				int idCounter = 1;
				// 逐行读取
				while((line=br.readLine())!=null){
					FingerInfo tmpFI = new FingerInfo();
					String[] fields = line.split("\t");
					// Lines with fewer than six columns are skipped silently.
					if(fields.length>=6) { // 多缴点保护金
						tmpFI.Id = idCounter++;
						tmpFI.Building = fields[1];
						tmpFI.Floor = fields[2];
						tmpFI.Xcor = Double.parseDouble(fields[3]);
						tmpFI.Ycor = Double.parseDouble(fields[4]);
						tmpFI.ApNo = Integer.parseInt(fields[5]);
						for(int i=6; i<fields.length;){
							tmpFI.WifiHashMap.put(Integer.parseInt(fields[i++]), Integer.parseInt(fields[i++]));
						}
						list.add(tmpFI);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				return false;
			} finally{
				// 关闭数据流
				try {
					if (br != null)
						br.close();
					if (dis != null)
						dis.close();
					if (fis != null)
						fis.close();
				} catch(Exception e){
					e.printStackTrace();
					return false;
				}
			}
			// 加入到总类中
			synchronized(this) {
				fingerPrintListList.add(list);
				fingerprintBlocksList.add(block);
			}
		} else 
			return false;
		return true;
	}
	private void readOneBlockFromFile_Runnable(final Block block) {
		Runnable task = new Runnable() {
			public void run() {
				// Runs on its own thread; its boolean result is discarded.
				readOneBlockFromFile(block);
			}
		};
		Thread t = new Thread(task, "readOneBlockFromFileThread");
		t.start();
	}

	/**
	 * 清除临近楼块的指纹库到内存
	 * 尤其注意：此处fingerPrintListList尚未置null，使用时，请注意重新new？
	 */
	public void clearList() {
		// 通过Block数组遍历获取对应ID块的ArrayList_FI，然后遍历清除指定块的ArrayList_FI
		if(fingerPrintListList != null){
			for(int i=0; i<fingerPrintListList.size(); i++) {
				if(fingerPrintListList != null)
					fingerPrintListList.get(i).clear();
			}
			fingerPrintListList.clear();
		}
		if(samplingListList != null){
			for(int i=0; i<samplingListList.size(); i++) {
				if(samplingListList != null)
					samplingListList.get(i).clear();
			}
			samplingListList.clear();
		}
		if(blockIndexList != null)
			blockIndexList.clear();
		if(fingerprintBlocksList != null)
			fingerprintBlocksList.clear();
		// Removes the extracted files; pkgUnzipHt is left unchanged.
		DeleteFile.DeleteFolder(UnzipDataFolderPath_b);
	}
	
	/*AreaData*/
	public String getBuilding(FingerInfo fingerInfo)
	{	
		// Always returns null.
		String building = null;

		return building;
	}
	
	/**
	 * @param folderPath
	 * @return 是否读取成功
	 * 初始化指纹库
	 */
	public boolean loadData(String folderPath) {
		// 尤其注意：此处fingerPrintListList尚未置null，使用时，请注意重新new？
		// 清空临时文件夹
		DeleteFile.DeleteFolder(UnzipDataFolderPath_b);
		// Only the sampling set is cleared here; block lists are handled by locate and clearList.
		samplingListList.clear();
		DataFolderPath_b = folderPath;
		boolean res = true;
		LogDebug.w("RRR", "(1) MacList 载入前...");
		res = loadMacList();
		LogDebug.w("RRR", "(1) MacList 载入后!!!");

		LogDebug.w("RRR", "(2) Sampling 载入前...");
		// loadSamplingFile is the left operand of &&, so it runs even when the MAC list failed;
		// the result is true only if both loads succeed.
		res = loadSamplingFile() && res;
		LogDebug.w("RRR", "(2) Sampling 载入后!!!");
		return res;
	}
	
	/**
	 * @param fi
	 * @return
	 * 主要算法
	 * 根据WiFi扫描列表，得出喵粉结果
	 */
	public synchronized PointDouble locate(FingerInfo fi) {
		// 利用Floor_jff判断楼层，以避免重复计算
		if(curFloor==null || curFloor.length()==0) {
			// The first call blocks until a floor is known; later calls start an update on a
			// background thread and use the floor from earlier calls.
			curFloor = judgeFloor(fi); //同步版本
		} else {
			judgeFloor_Runnable(fi); //异步版本
		}
		if(curFloor==null || curFloor.length()==0)
			return null;
		
		// 通过判断喵点位置，判断临近块
		// 如果不在当前读取的块索引中，就清空重读
		if(!curFloor.equals(curBlockIndexFloor)) {
			// On a floor change, all loaded blocks are dropped and that floor's index is loaded.
			fingerprintBlocksList.clear();
			for(int i=0; i<fingerPrintListList.size(); i++)
				fingerPrintListList.get(i).clear();
			fingerPrintListList.clear();
			loadBlockIndex();
		}
		// 根据之前的或者新计算的喵点，判断楼块指纹的加载情况
		loadNeighborBlocksFingerPrint(judgeNeighborBlocks(previousPoint));

		// 对邻近块进行最终采样定位
		String tmpId = "";
		// Builds ids like "3 7 12 " with a trailing space.
		for(Block tmpBlk:fingerprintBlocksList)
			tmpId+=tmpBlk.Id+" ";
		LogDebug.w("Time", tmpId);
		// 以广播的方式，发送指纹库中存在的块
		brcMsg.sendBroadcast(tmpId);
		// The final match runs only over the loaded blocks and, unlike judgeFloor, does not update
		// previousPoint.
		return locateAlgorithm_GJ(fi, fingerPrintListList);
	}
	
	public void onDestory() {
		clearList();
	}
	
	public void setUnzipDataDir(String path) {
		// Every unpack path and every cleanup derives from this value, so it must be set before
		// loadData.
		UnzipDataFolderPath_b = path+"/tmp";
	}
}
