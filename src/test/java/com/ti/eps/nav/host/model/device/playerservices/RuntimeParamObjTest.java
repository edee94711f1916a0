/*
 * Checks RuntimeParamObj's defaults and setters: the assessment type starts as
 * STACKTYPE_SELFASSES, the memory location keeps what is set, the device folder is cut to its
 * first eight characters (classroom1 becomes classroo), and null brings back
 * DEFAULT_DEVICE_FOLDER.
 */
package com.ti.eps.nav.host.model.device.playerservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RuntimeParamObjTest {
	@Test
	void keepsTheDeviceOptions() {
		RuntimeParamObj p = new RuntimeParamObj();
		assertEquals(RuntimeParamObj.STACKTYPE_SELFASSES, p.getAssessmentType());
		p.setMemoryLocation(RuntimeParamObj.MEMORY_TYPE_ARCHIVE);
		assertEquals(RuntimeParamObj.MEMORY_TYPE_ARCHIVE, p.getMemoryLocation());
		p.setDeviceFolder("classroom1");
		assertEquals("classroo", p.getDeviceFolder());
		p.setDeviceFolder(null);
		assertEquals(RuntimeParamObj.DEFAULT_DEVICE_FOLDER, p.getDeviceFolder());
	}
}
