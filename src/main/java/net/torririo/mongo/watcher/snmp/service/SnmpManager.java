package net.torririo.mongo.watcher.snmp.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.SnmpIpAddress;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Sends one SNMP GET for a fixed OID list to the agent at the configured IP, on UDP port 161.
 */
public class SnmpManager {

	private List<String> OIDList = new ArrayList<String>();
	private CommunityTarget comtarget = new CommunityTarget();
	
	/**
	 * Shared by every instance and changed after each response: 2 retries and 1000 ms after a
	 * response PDU arrives, 0 retries and 100 ms when the PDU is null.
	 */
	public static int RETRIES = 2;
	public static int TIMEOUT = 1000;
	
	private static final String port = "161";
	
	/**
	 * OIDs are kept in argument order, which sets the order of the returned values.
	 */
	public SnmpManager(String... oids){
		for(String oid : oids){
			this.OIDList.add(oid);
		}
	}
	
	// SNMP 버전 설정.
	private static int snmpVersion = SnmpConstants.version2c;

	// community 설정
	private static String community = "public";

	public List<String> getResourceInfo() throws SnmpException {
		return toStringFromVariableBinding(helperResourceInfo());
	}
	
	/**
	 * Returns null on I/O failure, timeout, null PDU or an error status; the caller turns that
	 * into SnmpException. Without an agent address it throws SnmpException at once.
	 */
	private List<? extends VariableBinding> helperResourceInfo() throws SnmpException {
		List<? extends VariableBinding> result = null;
		ResponseEvent response = null;
		PDU responsePDU = null;

		// SNMP 설정
		// community 설정
		comtarget.setCommunity(new OctetString(community));

		// SNMP 버전 설정.
		comtarget.setVersion(snmpVersion);

		
		String snmpIpAddress = SnmpIpAddress.getSnmpIpAddress();
		
		if(snmpIpAddress.isEmpty()){
			throw new SnmpException("ip 주소가 없습니다.");
		}
		
		// SNMP 대상 주소 설정.
		comtarget.setAddress(new UdpAddress(snmpIpAddress + "/" + port));

		// SNMP 요청 재시도 횟수 설정.
		comtarget.setRetries(RETRIES);

		// SNMP 타임아웃 설정.
		comtarget.setTimeout(TIMEOUT);

		PDU pdu = new PDU();

		for(String pduValue : OIDList){
			pdu.add(new VariableBinding(new OID(pduValue)));
		}
		
		// PDU 의 종류가 요청이면 requestID 값은 숫자로 임의로 설정해서 보내면 된다.
		pdu.setRequestID(new Integer32(1));

		// Opens a fresh UDP transport on every call, once the address and OIDs have parsed, and
		// it is closed before returning.
		Snmp snmp = getConnection();

		try {
			// Get 방식의 요청 전송.
			response = snmp.get(pdu, comtarget);
		} catch (IOException e) {
			try {
				snmp.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		
		// 응답을 받았다면
		if (response != null) {
			// 응답 PDU 를 추출한다.
			responsePDU = response.getResponse();

			// 응답 PDU 가 null 이 아니면
			if (responsePDU != null) {
				//성공시 값
				RETRIES = 2;
				TIMEOUT = 1000;
				
				int errorStatus = responsePDU.getErrorStatus();
				int errorIndex = responsePDU.getErrorIndex();
				String errorStatusText = responsePDU.getErrorStatusText();

				if (errorStatus == PDU.noError) {
					// 에러가 없으면 결과를 가져온다.
					result = responsePDU.getVariableBindings();
				} else {
					// 에러가 있으면 원인을 출력한다.
					System.out.println("Error: Request Failed");
					System.out.println("Error Status = " + errorStatus);
					System.out.println("Error Index = " + errorIndex);
					System.out.println("Error Status Text = " + errorStatusText);
				}
			} else {
				//실패시 설정값
				RETRIES = 0;
				TIMEOUT = 100;
				
				// 응답 PDU 가 null 이면 에러를 출력한다.
				System.out.println("Error: Response PDU is null");
			}
		} else {
			System.out.println("Error: Agent Timeout... ");
		}

		try {
			snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	private List<String> toStringFromVariableBinding(
			List<? extends VariableBinding> variableBindings) throws SnmpException{
		List<String> result = new ArrayList<String>();
		
		if(variableBindings == null || variableBindings.size() == 0){
			throw new SnmpException();
		}
		
		for (VariableBinding vb : variableBindings) {
			result.add(vb.toValueString());
		}

		return result;
	}

	private Snmp getConnection() {
		TransportMapping transport = null;
		try {
			transport = new DefaultUdpTransportMapping();
			transport.listen();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return new Snmp(transport);
	}
}
