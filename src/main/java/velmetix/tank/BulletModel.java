/*
 * Holds two small fixed meshes as packed static arrays and draws them with OpenGL ES 1.0
 * fixed-function calls. The no-argument constructor builds the body mesh, and the int constructor
 * builds the second mesh (the turret arrays), which is drawn with the fire image. Each constructor
 * copies only its own mesh's vertex, normal and texture-coordinate arrays into direct buffers, so
 * an instance can draw only the mesh it was built for. Before any drawing, the matching load
 * method must run on the GL thread; it decodes a bitmap resource into three texture names, and the
 * draw methods pick one by their frame argument, 0, 1 or 2. Each draw binds that texture, points
 * GL at the buffers, sets the material, applies a centring scale inside a push/pop pair, and
 * issues one glDrawArrays triangle strip per entry of the part-size table.
 */
package velmetix.tank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instances are not interchangeable. The no-argument constructor fills only the body buffers and
 * the int constructor fills only the turret buffers, so drawBody and drawBodyFlipped belong to the
 * first kind and drawFire to the second. Texture names are held per instance as well, so each
 * instance needs its own load call before it draws.
 */
public class BulletModel {
	/**
	 * Body positions, three signed bytes (x, y, z) per vertex, which GL reads as GL_BYTE, so every
	 * coordinate must stay within -128..127. The values span x 80..94, y 115..127 and z -128..-68.
	 * drawBody shifts by the midpoints (87, 121, -98) and scales by 1/60, which gives a box one
	 * unit long along z. Vertices are stored strip after strip in the order bodyPartSizes lists,
	 * so inserting or removing one vertex shifts every later strip.
	 */
	private static final byte bodyVertices[] = { 88, 120, -128, 87, 121, -128,
			88, 121, -128, 87, 121, -128, 88, 121, -128, 87, 122, -128, 88, 121,
			-128, 87, 122, -128, 88, 121, -128, 88, 122, -128, 88, 121, -128,
			89, 122, -128, 88, 121, -128, 89, 122, -128, 88, 121, -128, 89,
			122, -128, 88, 121, -128, 89, 121, -128, 88, 121, -128, 89, 121,
			-128, 88, 121, -128, 89, 120, -128, 88, 121, -128, 88, 120, -128,
			82, 116, -68, 85, 115, -68, 87, 121, -68, 88, 115, -68, 87, 121,
			-68, 91, 116, -68, 87, 121, -68, 93, 120, -68, 87, 121, -68, 93,
			123, -68, 87, 121, -68, 91, 126, -68, 87, 121, -68, 88, 127, -68,
			87, 121, -68, 85, 127, -68, 87, 121, -68, 82, 126, -68, 87, 121,
			-68, 80, 123, -68, 87, 121, -68, 80, 120, -68, 87, 121, -68, 82,
			116, -68, 81, 120, -113, 83, 120, -120, 83, 116, -113, 84, 118,
			-120, 81, 123, -113, 83, 123, -120, 81, 120, -113, 83, 120, -120,
			83, 126, -113, 84, 125, -120, 81, 123, -113, 83, 123, -120, 89, 127,
			-113, 89, 126, -120, 86, 127, -113, 86, 126, -120, 94, 123, -113,
			92, 123, -120, 92, 126, -113, 91, 125, -120, 94, 120, -113, 92, 120,
			-120, 94, 123, -113, 92, 123, -120, 89, 115, -113, 89, 117, -120,
			92, 116, -113, 91, 118, -120, 86, 115, -113, 86, 117, -120, 89, 115,
			-113, 89, 117, -120, 92, 120, -120, 89, 121, -128, 92, 123, -120,
			89, 122, -128, 91, 125, -120, 92, 123, -120, 89, 122, -128, 89, 122,
			-128, 83, 123, -120, 84, 125, -120, 87, 122, -128, 87, 122, -128,
			83, 120, -120, 83, 123, -120, 87, 121, -128, 87, 122, -128, 83, 116,
			-113, 86, 115, -113, 85, 115, -68, 82, 116, -68, 83, 116, -113, 85,
			115, -68, 86, 115, -113, 89, 115, -113, 88, 115, -68, 85, 115, -68,
			86, 115, -113, 88, 115, -68, 89, 115, -113, 92, 116, -113, 91, 116,
			-68, 88, 115, -68, 89, 115, -113, 91, 116, -68, 92, 116, -113, 94,
			120, -113, 93, 120, -68, 91, 116, -68, 92, 116, -113, 93, 120, -68,
			93, 120, -68, 94, 123, -113, 93, 123, -68, 93, 120, -68, 94, 120,
			-113, 94, 123, -113, 93, 123, -68, 92, 126, -113, 91, 126, -68, 93,
			123, -68, 94, 123, -113, 92, 126, -113, 91, 126, -68, 89, 127, -113,
			88, 127, -68, 91, 126, -68, 92, 126, -113, 89, 127, -113, 88, 127,
			-68, 86, 127, -113, 85, 127, -68, 88, 127, -68, 89, 127, -113, 86,
			127, -113, 85, 127, -68, 83, 126, -113, 82, 126, -68, 85, 127, -68,
			86, 127, -113, 83, 126, -113, 82, 126, -68, 81, 123, -113, 80, 123,
			-68, 82, 126, -68, 83, 126, -113, 81, 123, -113, 80, 123, -68, 81,
			120, -113, 80, 120, -68, 80, 123, -68, 81, 123, -113, 81, 120, -113,
			82, 116, -68, 80, 120, -68, 81, 120, -113, 83, 116, -113, 82, 116,
			-68, 81, 120, -113, 83, 126, -113, 86, 126, -120, 84, 125, -120, 83,
			126, -113, 86, 127, -113, 86, 126, -120, 89, 127, -113, 91, 125,
			-120, 89, 126, -120, 89, 127, -113, 92, 126, -113, 91, 125, -120,
			94, 120, -113, 91, 118, -120, 92, 120, -120, 94, 120, -113, 92, 116,
			-113, 91, 118, -120, 86, 115, -113, 84, 118, -120, 86, 117, -120,
			86, 115, -113, 83, 116, -113, 84, 118, -120, 86, 117, -120, 87, 121,
			-128, 88, 120, -128, 86, 117, -120, 84, 118, -120, 87, 121, -128,
			89, 117, -120, 88, 120, -128, 89, 120, -128, 89, 117, -120, 86, 117,
			-120, 88, 120, -128, 91, 118, -120, 89, 120, -128, 89, 121, -128,
			91, 118, -120, 89, 117, -120, 89, 120, -128, 92, 120, -120, 89, 121,
			-128, 89, 121, -128, 92, 120, -120, 91, 118, -120, 89, 121, -128,
			91, 125, -120, 89, 122, -128, 89, 122, -128, 89, 126, -120, 91, 125,
			-120, 89, 122, -128, 89, 126, -120, 89, 122, -128, 88, 122, -128,
			86, 126, -120, 89, 126, -120, 88, 122, -128, 86, 126, -120, 88, 122,
			-128, 87, 122, -128, 84, 125, -120, 86, 126, -120, 87, 122, -128,
			84, 118, -120, 87, 121, -128, 87, 121, -128, 84, 118, -120, 83, 120,
			-120, 87, 121, -128 };

	/**
	 * Per-vertex normals, three bytes per vertex in the same order as bodyVertices. At 720 bytes
	 * this covers 240 vertices, and the strip sizes in bodyPartSizes must add up to that count.
	 * Java starts the array at all zeros, and the static block below writes only nonzero
	 * components, which is why some indices are skipped. GL maps a GL_BYTE normal component
	 * linearly onto -1..1, so -128 and 127 act as -1 and 1.
	 */
	private static final byte bodyNormals[] = new byte[720];
	static {
		// Indices 2, 5, … 71 are the z components of vertices 0..23, the first 24-vertex strip,
		// which lies flat at z = -128. Each vertex gets (0, 0, -128), a normal pointing straight
		// along -z.
		bodyNormals[2] = -128;
		bodyNormals[5] = -128;
		bodyNormals[8] = -128;
		bodyNormals[11] = -128;
		bodyNormals[14] = -128;
		bodyNormals[17] = -128;
		bodyNormals[20] = -128;
		bodyNormals[23] = -128;
		bodyNormals[26] = -128;
		bodyNormals[29] = -128;
		bodyNormals[32] = -128;
		bodyNormals[35] = -128;
		bodyNormals[38] = -128;
		bodyNormals[41] = -128;
		bodyNormals[44] = -128;
		bodyNormals[47] = -128;
		bodyNormals[50] = -128;
		bodyNormals[53] = -128;
		bodyNormals[56] = -128;
		bodyNormals[59] = -128;
		bodyNormals[62] = -128;
		bodyNormals[65] = -128;
		bodyNormals[68] = -128;
		bodyNormals[71] = -128;
		// Vertices 24..47 form the second 24-vertex strip, which lies at z = -68, the other end of
		// the range. Their normals therefore point the opposite way, (0, 0, 127).
		bodyNormals[74] = 127;
		bodyNormals[77] = 127;
		bodyNormals[80] = 127;
		bodyNormals[83] = 127;
		bodyNormals[86] = 127;
		bodyNormals[89] = 127;
		bodyNormals[92] = 127;
		bodyNormals[95] = 127;
		bodyNormals[98] = 127;
		bodyNormals[101] = 127;
		bodyNormals[104] = 127;
		bodyNormals[107] = 127;
		bodyNormals[110] = 127;
		bodyNormals[113] = 127;
		bodyNormals[116] = 127;
		bodyNormals[119] = 127;
		bodyNormals[122] = 127;
		bodyNormals[125] = 127;
		bodyNormals[128] = 127;
		bodyNormals[131] = 127;
		bodyNormals[134] = 127;
		bodyNormals[137] = 127;
		bodyNormals[140] = 127;
		bodyNormals[143] = 127;
		 // From index 144 (vertex 48) the 4-vertex strips begin. Each normal is written four times
		 // in a row, once per vertex of its strip, so every quad is lit as one flat face. Each
		 // vector has a length close to 128; for example, (-107, -62, -34) gives 11449 + 3844 +
		 // 1156 = 16449, whose root is about 128.3.
		 bodyNormals[144] = -107;
		 bodyNormals[145] = -62;
		 bodyNormals[146] = -34;
		 bodyNormals[147] = -107;
		 bodyNormals[148] = -62;
		 bodyNormals[149] = -34;
		 bodyNormals[150] = -107;
		 bodyNormals[151] = -62;
		 bodyNormals[152] = -34;
		 bodyNormals[153] = -107;
		 bodyNormals[154] = -62;
		 bodyNormals[155] = -34;
		 // The y component here is 0, so indices 157, 160, 163 and 166 keep their default 0
		 // instead of being written, and the vector is (-123, 0, -34).
		 bodyNormals[156] = -123;
		 bodyNormals[158] = -34;
		 bodyNormals[159] = -123;
		 bodyNormals[161] = -34;
		 bodyNormals[162] = -123;
		 bodyNormals[164] = -34;
		 bodyNormals[165] = -123;
		 bodyNormals[167] = -34;
		 // The same shape as the group at index 144, with y flipped to +62, for vertices 56..59.
		 bodyNormals[168] = -107;
		 bodyNormals[169] = 62;
		 bodyNormals[170] = -34;
		 bodyNormals[171] = -107;
		 bodyNormals[172] = 62;
		 bodyNormals[173] = -34;
		 bodyNormals[174] = -107;
		 bodyNormals[175] = 62;
		 bodyNormals[176] = -34;
		 bodyNormals[177] = -107;
		 bodyNormals[178] = 62;
		 bodyNormals[179] = -34;
		 // This block has x = 0, so only the y and z bytes of vertices 60..63 are set, giving (0,
		 // 123, -34).
		 bodyNormals[181] = 123;
		 bodyNormals[182] = -34;
		 bodyNormals[184] = 123;
		 bodyNormals[185] = -34;
		 bodyNormals[187] = 123;
		 bodyNormals[188] = -34;
		 bodyNormals[190] = 123;
		 bodyNormals[191] = -34;
		 bodyNormals[192] = 107;
		 bodyNormals[193] = 62;
		 bodyNormals[194] = -34;
		 bodyNormals[195] = 107;
		 bodyNormals[196] = 62;
		 bodyNormals[197] = -34;
		 bodyNormals[198] = 107;
		 bodyNormals[199] = 62;
		 bodyNormals[200] = -34;
		 bodyNormals[201] = 107;
		 bodyNormals[202] = 62;
		 bodyNormals[203] = -34;
		 bodyNormals[204] = 123;
		 bodyNormals[206] = -34;
		 bodyNormals[207] = 123;
		 bodyNormals[209] = -34;
		 bodyNormals[210] = 123;
		 bodyNormals[212] = -34;
		 bodyNormals[213] = 123;
		 bodyNormals[215] = -34;
		 bodyNormals[216] = 62;
		 bodyNormals[217] = -107;
		 bodyNormals[218] = -34;
		 bodyNormals[219] = 62;
		 bodyNormals[220] = -107;
		 bodyNormals[221] = -34;
		 bodyNormals[222] = 62;
		 bodyNormals[223] = -107;
		 bodyNormals[224] = -34;
		 bodyNormals[225] = 62;
		 bodyNormals[226] = -107;
		 bodyNormals[227] = -34;
		 bodyNormals[229] = -123;
		 bodyNormals[230] = -34;
		 bodyNormals[232] = -123;
		 bodyNormals[233] = -34;
		 bodyNormals[235] = -123;
		 bodyNormals[236] = -34;
		 bodyNormals[238] = -123;
		 bodyNormals[239] = -34;
		 // Vertices 80..83 get (120, 0, -44). Since 14400 + 1936 = 16336, with a root of about
		 // 127.8, this vector also maps to nearly unit length.
		 bodyNormals[240] = 120;
		 bodyNormals[242] = -44;
		 bodyNormals[243] = 120;
		 bodyNormals[245] = -44;
		 bodyNormals[246] = 120;
		 bodyNormals[248] = -44;
		 bodyNormals[249] = 120;
		 bodyNormals[251] = -44;
		 bodyNormals[252] = 104;
		 bodyNormals[253] = 60;
		 bodyNormals[254] = -46;
		 bodyNormals[255] = 104;
		 bodyNormals[256] = 60;
		 bodyNormals[257] = -46;
		 bodyNormals[258] = 104;
		 bodyNormals[259] = 60;
		 bodyNormals[260] = -46;
		 bodyNormals[261] = 104;
		 bodyNormals[262] = 60;
		 bodyNormals[263] = -46;
		 // Vertices 88..91 use (-97, 56, -62). Since 9409 + 3136 + 3844 = 16389, the root is about
		 // 128.
		 bodyNormals[264] = -97;
		 bodyNormals[265] = 56;
		 bodyNormals[266] = -62;
		 bodyNormals[267] = -97;
		 bodyNormals[268] = 56;
		 bodyNormals[269] = -62;
		 bodyNormals[270] = -97;
		 bodyNormals[271] = 56;
		 bodyNormals[272] = -62;
		 bodyNormals[273] = -97;
		 bodyNormals[274] = 56;
		 bodyNormals[275] = -62;
		 bodyNormals[276] = -111;
		 bodyNormals[278] = -63;
		 bodyNormals[279] = -111;
		 bodyNormals[281] = -63;
		 bodyNormals[282] = -111;
		 bodyNormals[284] = -63;
		 bodyNormals[285] = -111;
		 bodyNormals[287] = -63;
		 // Index 288 is vertex 96, where the 3-vertex strips start. From here each normal is
		 // written six times, covering two consecutive single-triangle strips, so both triangles
		 // of one flat side share the same normal.
		 bodyNormals[288] = -64;
		 bodyNormals[289] = -111;
		 bodyNormals[290] = -1;
		 bodyNormals[291] = -64;
		 bodyNormals[292] = -111;
		 bodyNormals[293] = -1;
		 bodyNormals[294] = -64;
		 bodyNormals[295] = -111;
		 bodyNormals[296] = -1;
		 bodyNormals[297] = -64;
		 bodyNormals[298] = -111;
		 bodyNormals[299] = -1;
		 bodyNormals[300] = -64;
		 bodyNormals[301] = -111;
		 bodyNormals[302] = -1;
		 bodyNormals[303] = -64;
		 bodyNormals[304] = -111;
		 bodyNormals[305] = -1;
		 // Vertices 102..107 need only a y component, (0, -128, 0), so their x and z bytes stay 0.
		 bodyNormals[307] = -128;
		 bodyNormals[310] = -128;
		 bodyNormals[313] = -128;
		 bodyNormals[316] = -128;
		 bodyNormals[319] = -128;
		 bodyNormals[322] = -128;
		// The next groups step around the z axis: (64, -111, 1), then (111, -64, 2), (127, 0, 3),
		// (111, 64, 2), (64, 111, 1) and (0, 127, 0) from index 414. The steps continue on the
		// negative-x side from index 432.
		bodyNormals[324] = 64;
		bodyNormals[325] = -111;
		bodyNormals[326] = 1;
		bodyNormals[327] = 64;
		bodyNormals[328] = -111;
		bodyNormals[329] = 1;
		bodyNormals[330] = 64;
		bodyNormals[331] = -111;
		bodyNormals[332] = 1;
		bodyNormals[333] = 64;
		bodyNormals[334] = -111;
		bodyNormals[335] = 1;
		bodyNormals[336] = 64;
		bodyNormals[337] = -111;
		bodyNormals[338] = 1;
		bodyNormals[339] = 64;
		bodyNormals[340] = -111;
		bodyNormals[341] = 1;
		bodyNormals[342] = 111;
		bodyNormals[343] = -64;
		bodyNormals[344] = 2;
		bodyNormals[345] = 111;
		bodyNormals[346] = -64;
		bodyNormals[347] = 2;
		bodyNormals[348] = 111;
		bodyNormals[349] = -64;
		bodyNormals[350] = 2;
		bodyNormals[351] = 111;
		bodyNormals[352] = -64;
		bodyNormals[353] = 2;
		bodyNormals[354] = 111;
		bodyNormals[355] = -64;
		bodyNormals[356] = 2;
		bodyNormals[357] = 111;
		bodyNormals[358] = -64;
		bodyNormals[359] = 2;
		// The y bytes of vertices 120..125 (index 361 and its peers) are not written, so this
		// normal is (127, 0, 3).
		bodyNormals[360] = 127;
		bodyNormals[362] = 3;
		bodyNormals[363] = 127;
		bodyNormals[365] = 3;
		bodyNormals[366] = 127;
		bodyNormals[368] = 3;
		bodyNormals[369] = 127;
		bodyNormals[371] = 3;
		bodyNormals[372] = 127;
		bodyNormals[374] = 3;
		bodyNormals[375] = 127;
		bodyNormals[377] = 3;
		bodyNormals[378] = 111;
		bodyNormals[379] = 64;
		bodyNormals[380] = 2;
		bodyNormals[381] = 111;
		bodyNormals[382] = 64;
		bodyNormals[383] = 2;
		bodyNormals[384] = 111;
		bodyNormals[385] = 64;
		bodyNormals[386] = 2;
		bodyNormals[387] = 111;
		bodyNormals[388] = 64;
		bodyNormals[389] = 2;
		bodyNormals[390] = 111;
		bodyNormals[391] = 64;
		bodyNormals[392] = 2;
		bodyNormals[393] = 111;
		bodyNormals[394] = 64;
		bodyNormals[395] = 2;
		bodyNormals[396] = 64;
		bodyNormals[397] = 111;
		bodyNormals[398] = 1;
		bodyNormals[399] = 64;
		bodyNormals[400] = 111;
		bodyNormals[401] = 1;
		bodyNormals[402] = 64;
		bodyNormals[403] = 111;
		bodyNormals[404] = 1;
		bodyNormals[405] = 64;
		bodyNormals[406] = 111;
		bodyNormals[407] = 1;
		bodyNormals[408] = 64;
		bodyNormals[409] = 111;
		bodyNormals[410] = 1;
		bodyNormals[411] = 64;
		bodyNormals[412] = 111;
		bodyNormals[413] = 1;
		// Vertices 138..143 use (0, 127, 0), so only their y bytes are assigned.
		bodyNormals[415] = 127;
		bodyNormals[418] = 127;
		bodyNormals[421] = 127;
		bodyNormals[424] = 127;
		bodyNormals[427] = 127;
		bodyNormals[430] = 127;
		bodyNormals[432] = -64;
		bodyNormals[433] = 111;
		bodyNormals[434] = -1;
		bodyNormals[435] = -64;
		bodyNormals[436] = 111;
		bodyNormals[437] = -1;
		bodyNormals[438] = -64;
		bodyNormals[439] = 111;
		bodyNormals[440] = -1;
		bodyNormals[441] = -64;
		bodyNormals[442] = 111;
		bodyNormals[443] = -1;
		bodyNormals[444] = -64;
		bodyNormals[445] = 111;
		bodyNormals[446] = -1;
		bodyNormals[447] = -64;
		bodyNormals[448] = 111;
		bodyNormals[449] = -1;
		bodyNormals[450] = -111;
		bodyNormals[451] = 64;
		bodyNormals[452] = -2;
		bodyNormals[453] = -111;
		bodyNormals[454] = 64;
		bodyNormals[455] = -2;
		bodyNormals[456] = -111;
		bodyNormals[457] = 64;
		bodyNormals[458] = -2;
		bodyNormals[459] = -111;
		bodyNormals[460] = 64;
		bodyNormals[461] = -2;
		bodyNormals[462] = -111;
		bodyNormals[463] = 64;
		bodyNormals[464] = -2;
		bodyNormals[465] = -111;
		bodyNormals[466] = 64;
		bodyNormals[467] = -2;
		// This gives (-128, 0, -3) for vertices 156..161. The y bytes at 469, 472 and so on stay
		// 0.
		bodyNormals[468] = -128;
		bodyNormals[470] = -3;
		bodyNormals[471] = -128;
		bodyNormals[473] = -3;
		bodyNormals[474] = -128;
		bodyNormals[476] = -3;
		bodyNormals[477] = -128;
		bodyNormals[479] = -3;
		bodyNormals[480] = -128;
		bodyNormals[482] = -3;
		bodyNormals[483] = -128;
		bodyNormals[485] = -3;
		bodyNormals[486] = -111;
		bodyNormals[487] = -64;
		bodyNormals[488] = -2;
		bodyNormals[489] = -111;
		bodyNormals[490] = -64;
		bodyNormals[491] = -2;
		bodyNormals[492] = -111;
		bodyNormals[493] = -64;
		bodyNormals[494] = -2;
		bodyNormals[495] = -111;
		bodyNormals[496] = -64;
		bodyNormals[497] = -2;
		bodyNormals[498] = -111;
		bodyNormals[499] = -64;
		bodyNormals[500] = -2;
		bodyNormals[501] = -111;
		bodyNormals[502] = -64;
		bodyNormals[503] = -2;
		
		 // From vertex 168 the z component returns to around -34. (-62, 107, -34) has the same
		 // squared length, 16449, as (-107, -62, -34) above, with x and y swapped and signed
		 // differently.
		 bodyNormals[504] = -62;
		 bodyNormals[505] = 107;
		 bodyNormals[506] = -34;
		 bodyNormals[507] = -62;
		 bodyNormals[508] = 107;
		 bodyNormals[509] = -34;
		 bodyNormals[510] = -62;
		 bodyNormals[511] = 107;
		 bodyNormals[512] = -34;
		 bodyNormals[513] = -62;
		 bodyNormals[514] = 107;
		 bodyNormals[515] = -34;
		 bodyNormals[516] = -62;
		 bodyNormals[517] = 107;
		 bodyNormals[518] = -34;
		 bodyNormals[519] = -62;
		 bodyNormals[520] = 107;
		 bodyNormals[521] = -34;
		 bodyNormals[522] = 62;
		 bodyNormals[523] = 107;
		 bodyNormals[524] = -34;
		 bodyNormals[525] = 62;
		 bodyNormals[526] = 107;
		 bodyNormals[527] = -34;
		 bodyNormals[528] = 62;
		 bodyNormals[529] = 107;
		 bodyNormals[530] = -34;
		 bodyNormals[531] = 62;
		 bodyNormals[532] = 107;
		 bodyNormals[533] = -34;
		 bodyNormals[534] = 62;
		 bodyNormals[535] = 107;
		 bodyNormals[536] = -34;
		 bodyNormals[537] = 62;
		 bodyNormals[538] = 107;
		 bodyNormals[539] = -34;
		 bodyNormals[540] = 107;
		 bodyNormals[541] = -62;
		 bodyNormals[542] = -34;
		 bodyNormals[543] = 107;
		 bodyNormals[544] = -62;
		 bodyNormals[545] = -34;
		 bodyNormals[546] = 107;
		 bodyNormals[547] = -62;
		 bodyNormals[548] = -34;
		 bodyNormals[549] = 107;
		 bodyNormals[550] = -62;
		 bodyNormals[551] = -34;
		 bodyNormals[552] = 107;
		 bodyNormals[553] = -62;
		 bodyNormals[554] = -34;
		 bodyNormals[555] = 107;
		 bodyNormals[556] = -62;
		 bodyNormals[557] = -34;
		 bodyNormals[558] = -62;
		 bodyNormals[559] = -107;
		 bodyNormals[560] = -34;
		 bodyNormals[561] = -62;
		 bodyNormals[562] = -107;
		 bodyNormals[563] = -34;
		 bodyNormals[564] = -62;
		 bodyNormals[565] = -107;
		 bodyNormals[566] = -34;
		 bodyNormals[567] = -62;
		 bodyNormals[568] = -107;
		 bodyNormals[569] = -34;
		 bodyNormals[570] = -62;
		 bodyNormals[571] = -107;
		 bodyNormals[572] = -34;
		 bodyNormals[573] = -62;
		 bodyNormals[574] = -107;
		 bodyNormals[575] = -34;
		 bodyNormals[576] = -57;
		 bodyNormals[577] = -99;
		 bodyNormals[578] = -59;
		 bodyNormals[579] = -57;
		 bodyNormals[580] = -99;
		 bodyNormals[581] = -59;
		 bodyNormals[582] = -57;
		 bodyNormals[583] = -99;
		 bodyNormals[584] = -59;
		 bodyNormals[585] = -57;
		 bodyNormals[586] = -99;
		 bodyNormals[587] = -59;
		 bodyNormals[588] = -57;
		 bodyNormals[589] = -99;
		 bodyNormals[590] = -59;
		 bodyNormals[591] = -57;
		 bodyNormals[592] = -99;
		 bodyNormals[593] = -59;
		 // Vertices 198..203 use (0, -116, -54). Index 594 and the other x bytes of this group are
		 // left at 0.
		 bodyNormals[595] = -116;
		 bodyNormals[596] = -54;
		 bodyNormals[598] = -116;
		 bodyNormals[599] = -54;
		 bodyNormals[601] = -116;
		 bodyNormals[602] = -54;
		 bodyNormals[604] = -116;
		 bodyNormals[605] = -54;
		 bodyNormals[607] = -116;
		 bodyNormals[608] = -54;
		 bodyNormals[610] = -116;
		 bodyNormals[611] = -54;
		 bodyNormals[612] = 59;
		 bodyNormals[613] = -102;
		 bodyNormals[614] = -49;
		 bodyNormals[615] = 59;
		 bodyNormals[616] = -102;
		 bodyNormals[617] = -49;
		 bodyNormals[618] = 59;
		 bodyNormals[619] = -102;
		 bodyNormals[620] = -49;
		 bodyNormals[621] = 59;
		 bodyNormals[622] = -102;
		 bodyNormals[623] = -49;
		 bodyNormals[624] = 59;
		 bodyNormals[625] = -102;
		 bodyNormals[626] = -49;
		 bodyNormals[627] = 59;
		 bodyNormals[628] = -102;
		 bodyNormals[629] = -49;
		 bodyNormals[630] = 104;
		 bodyNormals[631] = -60;
		 bodyNormals[632] = -46;
		 bodyNormals[633] = 104;
		 bodyNormals[634] = -60;
		 bodyNormals[635] = -46;
		 bodyNormals[636] = 104;
		 bodyNormals[637] = -60;
		 bodyNormals[638] = -46;
		 bodyNormals[639] = 104;
		 bodyNormals[640] = -60;
		 bodyNormals[641] = -46;
		 bodyNormals[642] = 104;
		 bodyNormals[643] = -60;
		 bodyNormals[644] = -46;
		 bodyNormals[645] = 104;
		 bodyNormals[646] = -60;
		 bodyNormals[647] = -46;
		 bodyNormals[648] = 59;
		 bodyNormals[649] = 102;
		 bodyNormals[650] = -49;
		 bodyNormals[651] = 59;
		 bodyNormals[652] = 102;
		 bodyNormals[653] = -49;
		 bodyNormals[654] = 59;
		 bodyNormals[655] = 102;
		 bodyNormals[656] = -49;
		 bodyNormals[657] = 59;
		 bodyNormals[658] = 102;
		 bodyNormals[659] = -49;
		 bodyNormals[660] = 59;
		 bodyNormals[661] = 102;
		 bodyNormals[662] = -49;
		 bodyNormals[663] = 59;
		 bodyNormals[664] = 102;
		 bodyNormals[665] = -49;
		 // Vertices 222..227 use (0, 116, -54), the mirror in y of the (0, -116, -54) group.
		 bodyNormals[667] = 116;
		 bodyNormals[668] = -54;
		 bodyNormals[670] = 116;
		 bodyNormals[671] = -54;
		 bodyNormals[673] = 116;
		 bodyNormals[674] = -54;
		 bodyNormals[676] = 116;
		 bodyNormals[677] = -54;
		 bodyNormals[679] = 116;
		 bodyNormals[680] = -54;
		 bodyNormals[682] = 116;
		 bodyNormals[683] = -54;
		 bodyNormals[684] = -57;
		 bodyNormals[685] = 99;
		 bodyNormals[686] = -59;
		 bodyNormals[687] = -57;
		 bodyNormals[688] = 99;
		 bodyNormals[689] = -59;
		 bodyNormals[690] = -57;
		 bodyNormals[691] = 99;
		 bodyNormals[692] = -59;
		 bodyNormals[693] = -57;
		 bodyNormals[694] = 99;
		 bodyNormals[695] = -59;
		 bodyNormals[696] = -57;
		 bodyNormals[697] = 99;
		 bodyNormals[698] = -59;
		 bodyNormals[699] = -57;
		 bodyNormals[700] = 99;
		 bodyNormals[701] = -59;
		 // The last six vertices, 234..239, end exactly at index 719, the final slot of the
		 // 720-byte array.
		 bodyNormals[702] = -97;
		 bodyNormals[703] = -56;
		 bodyNormals[704] = -62;
		 bodyNormals[705] = -97;
		 bodyNormals[706] = -56;
		 bodyNormals[707] = -62;
		 bodyNormals[708] = -97;
		 bodyNormals[709] = -56;
		 bodyNormals[710] = -62;
		 bodyNormals[711] = -97;
		 bodyNormals[712] = -56;
		 bodyNormals[713] = -62;
		 bodyNormals[714] = -97;
		 bodyNormals[715] = -56;
		 bodyNormals[716] = -62;
		 bodyNormals[717] = -97;
		 bodyNormals[718] = -56;
		 bodyNormals[719] = -62;
	}

	/**
	 * Texture coordinates, two floats (u, v) per vertex in the same vertex order, so this array
	 * needs twice as many entries as there are vertices. Both 24-vertex cap strips use a fixed v:
	 * 0.979677 for the first and 0.014814 for the second. Each cap therefore samples a single row
	 * of the image and varies only in u.
	 */
	private static final float bodyTexCoords[] = { 0.575254f, 0.979677f,
			0.542801f, 0.979677f, 0.593992f, 0.979677f, 0.524064f, 0.979677f,
			0.593992f, 0.979677f, 0.524064f, 0.979677f, 0.593992f, 0.979677f,
			0.542801f, 0.979677f, 0.593992f, 0.979677f, 0.575257f, 0.979677f,
			0.593992f, 0.979677f, 0.61273f, 0.979677f, 0.593992f, 0.979677f,
			0.645185f, 0.979677f, 0.593992f, 0.979677f, 0.663923f, 0.979677f,
			0.593992f, 0.979677f, 0.663923f, 0.979677f, 0.593992f, 0.979677f,
			0.645185f, 0.979677f, 0.593992f, 0.979677f, 0.61273f, 0.979677f,
			0.593992f, 0.979677f, 0.575254f, 0.979677f, 0.169876f, 0.014814f,
			0.368439f, 0.014814f, 0.48308f, 0.014814f, 0.597721f, 0.014814f,
			0.48308f, 0.014814f, 0.796284f, 0.014814f, 0.48308f, 0.014814f,
			0.910924f, 0.014814f, 0.48308f, 0.014814f, 0.910924f, 0.014814f,
			0.48308f, 0.014814f, 0.796284f, 0.014814f, 0.48308f, 0.014814f,
			0.597721f, 0.014814f, 0.48308f, 0.014814f, 0.368439f, 0.014814f,
			0.48308f, 0.014814f, 0.169876f, 0.014814f, 0.48308f, 0.014814f,
			0.055236f, 0.014814f, 0.48308f, 0.014814f, 0.055236f, 0.014814f,
			0.48308f, 0.014814f, 0.169876f, 0.014814f, 0.118393f, 0.738909f,
			0.250037f, 0.858298f, 0.233033f, 0.738909f, 0.329403f, 0.858298f,
			0.118393f, 0.738909f, 0.250038f, 0.858298f, 0.118393f, 0.738909f,
			0.250037f, 0.858298f, 0.233033f, 0.738909f, 0.329405f, 0.858298f,
			0.118393f, 0.738909f, 0.250038f, 0.858298f, 0.660878f, 0.738909f,
			0.625604f, 0.858298f, 0.431598f, 0.738909f, 0.466871f, 0.858298f,
			0.974081f, 0.738909f, 0.842437f, 0.858298f, 0.859441f, 0.738909f,
			0.763072f, 0.858298f, 0.974081f, 0.738909f, 0.842437f, 0.858298f,
			0.974081f, 0.738909f, 0.842437f, 0.858298f, 0.660877f, 0.738909f,
			0.625604f, 0.858298f, 0.859441f, 0.738909f, 0.76307f, 0.858298f,
			0.431597f, 0.738909f, 0.466871f, 0.858298f, 0.660877f, 0.738909f,
			0.625604f, 0.858298f, 0.842437f, 0.858298f, 0.663923f, 0.979677f,
			0.842437f, 0.858298f, 0.663923f, 0.979677f, 0.763072f, 0.858298f,
			0.842437f, 0.858298f, 0.645185f, 0.979677f, 0.663923f, 0.979677f,
			0.250038f, 0.858298f, 0.329405f, 0.858298f, 0.524064f, 0.979677f,
			0.542801f, 0.979677f, 0.250037f, 0.858298f, 0.250038f, 0.858298f,
			0.524064f, 0.979677f, 0.524064f, 0.979677f, 0.233033f, 0.738909f,
			0.431597f, 0.738909f, 0.368439f, 0.014814f, 0.169876f, 0.014814f,
			0.233033f, 0.738909f, 0.368439f, 0.014814f, 0.431597f, 0.738909f,
			0.660877f, 0.738909f, 0.597721f, 0.014814f, 0.368439f, 0.014814f,
			0.431597f, 0.738909f, 0.597721f, 0.014814f, 0.660877f, 0.738909f,
			0.859441f, 0.738909f, 0.796284f, 0.014814f, 0.597721f, 0.014814f,
			0.660877f, 0.738909f, 0.796284f, 0.014814f, 0.859441f, 0.738909f,
			0.974081f, 0.738909f, 0.910924f, 0.014814f, 0.796284f, 0.014814f,
			0.859441f, 0.738909f, 0.910924f, 0.014814f, 0.910924f, 0.014814f,
			0.974081f, 0.738909f, 0.910924f, 0.014814f, 0.910924f, 0.014814f,
			0.974081f, 0.738909f, 0.974081f, 0.738909f, 0.910924f, 0.014814f,
			0.859441f, 0.738909f, 0.796284f, 0.014814f, 0.910924f, 0.014814f,
			0.974081f, 0.738909f, 0.859441f, 0.738909f, 0.796284f, 0.014814f,
			0.660878f, 0.738909f, 0.597721f, 0.014814f, 0.796284f, 0.014814f,
			0.859441f, 0.738909f, 0.660878f, 0.738909f, 0.597721f, 0.014814f,
			0.431598f, 0.738909f, 0.368439f, 0.014814f, 0.597721f, 0.014814f,
			0.660878f, 0.738909f, 0.431598f, 0.738909f, 0.368439f, 0.014814f,
			0.233033f, 0.738909f, 0.169876f, 0.014814f, 0.368439f, 0.014814f,
			0.431598f, 0.738909f, 0.233033f, 0.738909f, 0.169876f, 0.014814f,
			0.118393f, 0.738909f, 0.055236f, 0.014814f, 0.169876f, 0.014814f,
			0.233033f, 0.738909f, 0.118393f, 0.738909f, 0.055236f, 0.014814f,
			0.118393f, 0.738909f, 0.055236f, 0.014814f, 0.055236f, 0.014814f,
			0.118393f, 0.738909f, 0.118393f, 0.738909f, 0.169876f, 0.014814f,
			0.055236f, 0.014814f, 0.118393f, 0.738909f, 0.233033f, 0.738909f,
			0.169876f, 0.014814f, 0.118393f, 0.738909f, 0.233033f, 0.738909f,
			0.466871f, 0.858298f, 0.329405f, 0.858298f, 0.233033f, 0.738909f,
			0.431598f, 0.738909f, 0.466871f, 0.858298f, 0.660878f, 0.738909f,
			0.763072f, 0.858298f, 0.625604f, 0.858298f, 0.660878f, 0.738909f,
			0.859441f, 0.738909f, 0.763072f, 0.858298f, 0.974081f, 0.738909f,
			0.76307f, 0.858298f, 0.842437f, 0.858298f, 0.974081f, 0.738909f,
			0.859441f, 0.738909f, 0.76307f, 0.858298f, 0.431597f, 0.738909f,
			0.329403f, 0.858298f, 0.466871f, 0.858298f, 0.431597f, 0.738909f,
			0.233033f, 0.738909f, 0.329403f, 0.858298f, 0.466871f, 0.858298f,
			0.542801f, 0.979677f, 0.575254f, 0.979677f, 0.466871f, 0.858298f,
			0.329403f, 0.858298f, 0.542801f, 0.979677f, 0.625604f, 0.858298f,
			0.575254f, 0.979677f, 0.61273f, 0.979677f, 0.625604f, 0.858298f,
			0.466871f, 0.858298f, 0.575254f, 0.979677f, 0.76307f, 0.858298f,
			0.61273f, 0.979677f, 0.645185f, 0.979677f, 0.76307f, 0.858298f,
			0.625604f, 0.858298f, 0.61273f, 0.979677f, 0.842437f, 0.858298f,
			0.645185f, 0.979677f, 0.663923f, 0.979677f, 0.842437f, 0.858298f,
			0.76307f, 0.858298f, 0.645185f, 0.979677f, 0.763072f, 0.858298f,
			0.645185f, 0.979677f, 0.61273f, 0.979677f, 0.625604f, 0.858298f,
			0.763072f, 0.858298f, 0.61273f, 0.979677f, 0.625604f, 0.858298f,
			0.61273f, 0.979677f, 0.575257f, 0.979677f, 0.466871f, 0.858298f,
			0.625604f, 0.858298f, 0.575257f, 0.979677f, 0.466871f, 0.858298f,
			0.575257f, 0.979677f, 0.542801f, 0.979677f, 0.329405f, 0.858298f,
			0.466871f, 0.858298f, 0.542801f, 0.979677f, 0.329403f, 0.858298f,
			0.524064f, 0.979677f, 0.542801f, 0.979677f, 0.329403f, 0.858298f,
			0.250037f, 0.858298f, 0.524064f, 0.979677f };

	/**
	 * Vertex counts of the strips, drawn one after another. Each draw method walks this table in
	 * order, so the entries must sum to the vertex count. A strip of n vertices gives n - 2
	 * triangles: 24 gives 22, 4 gives 2 and 3 gives one. Because each strip is a separate draw
	 * call, no triangles bridge from one strip into the next.
	 */
	private static final int bodyPartSizes[] = new int[] { 24, 24, 4, 4, 4, 4,
			4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };

	/**
	 * RGBA colours passed to GlHelper.setMaterial by both body draw methods, each with alpha 1.0.
	 * The call takes them in the order ambient, diffuse, specular, then 64f, then emissive, which
	 * differs from the declaration order here.
	 */
	private static final float bodyAmbient[] = { 0.2f, 0.2f, 0.2f, 1.0f };
	private static final float bodyEmissive[] = { 0.0f, 0.0f, 0.0f, 1.0f };
	private static final float bodyDiffuse[] = { 1.0f, 1.0f, 1.0f, 1.0f };
	private static final float bodySpecular[] = { 1.0f, 1.0f, 1.0f, 1.0f };

	/**
	 * Three texture names filled by glGenTextures in loadBodyTextures. Index 0 is loaded through
	 * loadNearestTexture, 1 through loadLinearTexture and 2 through loadMipmapTexture. The frame
	 * argument of both body draw methods indexes this array directly, so it must be 0, 1 or 2.
	 * Until loadBodyTextures runs, every element is 0, and binding name 0 selects GL's default
	 * texture.
	 */
	private int[] bodyTextures = new int[3];
	/**
	 * This holds the last frame passed to drawBody or drawBodyFlipped, and it starts at 0.
	 */
	private int bodyFrame;
	/**
	 * Same three-slot layout as bodyTextures; loadFireTextures fills it and drawFire's frame
	 * indexes it.
	 */
	private int[] fireTextures = new int[3];
	/**
	 * drawFire writes each frame it receives here; the field starts at 0.
	 */
	private int turretFrame;

	/**
	 * Direct copies of the body arrays. Only the no-argument constructor creates them; they stay
	 * null in an instance made with the int constructor.
	 */
	private java.nio.ByteBuffer bodyVertexBuffer;
	private java.nio.ByteBuffer bodyNormalBuffer;
	private java.nio.FloatBuffer bodyTexCoordBuffer;

	/**
	 * Positions of the second mesh, in the same three-signed-byte layout. x runs 60..92, y 95..127
	 * and z -128..-95, and drawFire shifts by the midpoints (76, 111, -111.5) before scaling.
	 * Every strip here is a single triangle, so each consecutive run of three vertices is one
	 * face.
	 */
	private static final byte turretVertices[] = { 79, 126, -120, 87, 120,
			-120, 81, 119, -126, 76, 127, -112, 85, 126, -112, 79, 126, -120,
			87, 120, -120, 79, 126, -120, 85, 126, -112, 85, 126, -112, 91, 119,
			-112, 87, 120, -120, 69, 126, -117, 72, 120, -125, 64, 119, -120,
			76, 127, -112, 79, 126, -120, 69, 126, -117, 72, 120, -125, 69, 126,
			-117, 79, 126, -120, 79, 126, -120, 81, 119, -126, 72, 120, -125,
			69, 126, -106, 62, 120, -112, 64, 119, -103, 76, 127, -112, 69, 126,
			-117, 69, 126, -106, 62, 120, -112, 69, 126, -106, 69, 126, -117,
			69, 126, -117, 64, 119, -120, 62, 120, -112, 79, 126, -103, 72, 120,
			-98, 81, 119, -98, 76, 127, -112, 69, 126, -106, 79, 126, -103, 72,
			120, -98, 79, 126, -103, 69, 126, -106, 69, 126, -106, 64, 119,
			-103, 72, 120, -98, 85, 126, -112, 87, 120, -103, 91, 119, -112, 76,
			127, -112, 79, 126, -103, 85, 126, -112, 87, 120, -103, 85, 126,
			-112, 79, 126, -103, 79, 126, -103, 81, 119, -98, 87, 120, -103, 92,
			112, -117, 88, 104, -120, 86, 112, -125, 91, 119, -112, 92, 112,
			-117, 87, 120, -120, 86, 112, -125, 87, 120, -120, 92, 112, -117,
			87, 120, -120, 86, 112, -125, 81, 119, -126, 76, 112, -128, 71, 104,
			-126, 66, 112, -125, 81, 119, -126, 76, 112, -128, 72, 120, -125,
			66, 112, -125, 72, 120, -125, 76, 112, -128, 72, 120, -125, 66, 112,
			-125, 64, 119, -120, 60, 112, -117, 61, 104, -112, 60, 112, -106,
			64, 119, -120, 60, 112, -117, 62, 120, -112, 60, 112, -106, 62, 120,
			-112, 60, 112, -117, 62, 120, -112, 60, 112, -106, 64, 119, -103,
			66, 112, -98, 71, 104, -98, 76, 112, -95, 64, 119, -103, 66, 112,
			-98, 72, 120, -98, 76, 112, -95, 72, 120, -98, 66, 112, -98, 72,
			120, -98, 76, 112, -95, 81, 119, -98, 86, 112, -98, 88, 104, -103,
			92, 112, -106, 81, 119, -98, 86, 112, -98, 87, 120, -103, 92, 112,
			-106, 87, 120, -103, 86, 112, -98, 87, 120, -103, 92, 112, -106, 91,
			119, -112, 76, 112, -128, 80, 103, -125, 71, 104, -126, 81, 119,
			-126, 86, 112, -125, 76, 112, -128, 80, 103, -125, 76, 112, -128,
			86, 112, -125, 86, 112, -125, 88, 104, -120, 80, 103, -125, 60, 112,
			-117, 65, 103, -120, 61, 104, -112, 64, 119, -120, 66, 112, -125,
			60, 112, -117, 65, 103, -120, 60, 112, -117, 66, 112, -125, 66, 112,
			-125, 71, 104, -126, 65, 103, -120, 66, 112, -98, 65, 103, -103, 71,
			104, -98, 64, 119, -103, 60, 112, -106, 66, 112, -98, 65, 103, -103,
			66, 112, -98, 60, 112, -106, 60, 112, -106, 61, 104, -112, 65, 103,
			-103, 86, 112, -98, 80, 103, -98, 88, 104, -103, 81, 119, -98, 76,
			112, -95, 86, 112, -98, 80, 103, -98, 86, 112, -98, 76, 112, -95,
			76, 112, -95, 71, 104, -98, 80, 103, -98, 92, 112, -117, 90, 103,
			-112, 88, 104, -120, 91, 119, -112, 92, 112, -106, 92, 112, -117,
			90, 103, -112, 92, 112, -117, 92, 112, -106, 92, 112, -106, 88, 104,
			-103, 90, 103, -112, 83, 98, -117, 76, 95, -112, 73, 98, -120, 88,
			104, -120, 83, 98, -117, 80, 103, -125, 73, 98, -120, 80, 103, -125,
			83, 98, -117, 80, 103, -125, 73, 98, -120, 71, 104, -126, 73, 98,
			-120, 76, 95, -112, 67, 98, -112, 71, 104, -126, 73, 98, -120, 65,
			103, -120, 67, 98, -112, 65, 103, -120, 73, 98, -120, 65, 103, -120,
			67, 98, -112, 61, 104, -112, 67, 98, -112, 76, 95, -112, 73, 98,
			-103, 61, 104, -112, 67, 98, -112, 65, 103, -103, 73, 98, -103, 65,
			103, -103, 67, 98, -112, 65, 103, -103, 73, 98, -103, 71, 104, -98,
			83, 98, -106, 76, 95, -112, 83, 98, -117, 88, 104, -120, 90, 103,
			-112, 83, 98, -117, 83, 98, -106, 83, 98, -117, 90, 103, -112, 90,
			103, -112, 88, 104, -103, 83, 98, -106, 73, 98, -103, 76, 95, -112,
			83, 98, -106, 71, 104, -98, 73, 98, -103, 80, 103, -98, 83, 98,
			-106, 80, 103, -98, 73, 98, -103, 80, 103, -98, 83, 98, -106, 88,
			104, -103 };

	/**
	 * Normals for the turret vertices, three bytes each in vertex order; 720 bytes covers 240
	 * vertices. Values come in runs of three identical vectors, one per vertex of a 3-vertex
	 * strip, so every triangle is shaded as a flat face. As with the body, unassigned components
	 * stay at Java's default of 0.
	 */
	private static final byte turretNormals[] = new byte[720];
	static {
		// (53, 85, -81) has a squared length of 2809 + 7225 + 6561 = 16595, with a root of about
		// 128.8. After GL's byte mapping it is therefore close to a unit vector.
		turretNormals[0] = 53;
		turretNormals[1] = 85;
		turretNormals[2] = -81;
		turretNormals[3] = 53;
		turretNormals[4] = 85;
		turretNormals[5] = -81;
		turretNormals[6] = 53;
		turretNormals[7] = 85;
		turretNormals[8] = -81;
		turretNormals[9] = 35;
		turretNormals[10] = 122;
		turretNormals[11] = -25;
		turretNormals[12] = 35;
		turretNormals[13] = 122;
		turretNormals[14] = -25;
		turretNormals[15] = 35;
		turretNormals[16] = 122;
		turretNormals[17] = -25;
		turretNormals[18] = 63;
		turretNormals[19] = 103;
		turretNormals[20] = -46;
		turretNormals[21] = 63;
		turretNormals[22] = 103;
		turretNormals[23] = -46;
		turretNormals[24] = 63;
		turretNormals[25] = 103;
		turretNormals[26] = -46;
		turretNormals[27] = 93;
		turretNormals[28] = 85;
		turretNormals[29] = -25;
		turretNormals[30] = 93;
		turretNormals[31] = 85;
		turretNormals[32] = -25;
		turretNormals[33] = 93;
		turretNormals[34] = 85;
		turretNormals[35] = -25;
		turretNormals[36] = -61;
		turretNormals[37] = 85;
		turretNormals[38] = -75;
		turretNormals[39] = -61;
		turretNormals[40] = 85;
		turretNormals[41] = -75;
		turretNormals[42] = -61;
		turretNormals[43] = 85;
		turretNormals[44] = -75;
		turretNormals[45] = -13;
		turretNormals[46] = 122;
		turretNormals[47] = -41;
		turretNormals[48] = -13;
		turretNormals[49] = 122;
		turretNormals[50] = -41;
		turretNormals[51] = -13;
		turretNormals[52] = 122;
		turretNormals[53] = -41;
		turretNormals[54] = -24;
		turretNormals[55] = 103;
		turretNormals[56] = -74;
		turretNormals[57] = -24;
		turretNormals[58] = 103;
		turretNormals[59] = -74;
		turretNormals[60] = -24;
		turretNormals[61] = 103;
		turretNormals[62] = -74;
		turretNormals[63] = 5;
		turretNormals[64] = 85;
		turretNormals[65] = -97;
		turretNormals[66] = 5;
		turretNormals[67] = 85;
		turretNormals[68] = -97;
		turretNormals[69] = 5;
		turretNormals[70] = 85;
		turretNormals[71] = -97;
		turretNormals[72] = -90;
		turretNormals[73] = 85;
		turretNormals[74] = 35;
		turretNormals[75] = -90;
		turretNormals[76] = 85;
		turretNormals[77] = 35;
		turretNormals[78] = -90;
		turretNormals[79] = 85;
		turretNormals[80] = 35;
		turretNormals[81] = -43;
		turretNormals[82] = 122;
		// The z bytes of vertices 27..29 (index 83 and its peers) are skipped, so this triangle's
		// normal is (-43, 122, 0).
		turretNormals[84] = -43;
		turretNormals[85] = 122;
		turretNormals[87] = -43;
		turretNormals[88] = 122;
		turretNormals[90] = -78;
		turretNormals[91] = 103;
		turretNormals[93] = -78;
		turretNormals[94] = 103;
		turretNormals[96] = -78;
		turretNormals[97] = 103;
		turretNormals[99] = -90;
		turretNormals[100] = 85;
		turretNormals[101] = -35;
		turretNormals[102] = -90;
		turretNormals[103] = 85;
		turretNormals[104] = -35;
		turretNormals[105] = -90;
		turretNormals[106] = 85;
		turretNormals[107] = -35;
		turretNormals[108] = 5;
		turretNormals[109] = 85;
		turretNormals[110] = 97;
		turretNormals[111] = 5;
		turretNormals[112] = 85;
		turretNormals[113] = 97;
		turretNormals[114] = 5;
		turretNormals[115] = 85;
		turretNormals[116] = 97;
		turretNormals[117] = -13;
		turretNormals[118] = 122;
		turretNormals[119] = 41;
		turretNormals[120] = -13;
		turretNormals[121] = 122;
		turretNormals[122] = 41;
		turretNormals[123] = -13;
		turretNormals[124] = 122;
		turretNormals[125] = 41;
		turretNormals[126] = -24;
		turretNormals[127] = 103;
		turretNormals[128] = 74;
		turretNormals[129] = -24;
		turretNormals[130] = 103;
		turretNormals[131] = 74;
		turretNormals[132] = -24;
		turretNormals[133] = 103;
		turretNormals[134] = 74;
		turretNormals[135] = -61;
		turretNormals[136] = 85;
		turretNormals[137] = 75;
		turretNormals[138] = -61;
		turretNormals[139] = 85;
		turretNormals[140] = 75;
		turretNormals[141] = -61;
		turretNormals[142] = 85;
		turretNormals[143] = 75;
		turretNormals[144] = 93;
		turretNormals[145] = 85;
		turretNormals[146] = 25;
		turretNormals[147] = 93;
		turretNormals[148] = 85;
		turretNormals[149] = 25;
		turretNormals[150] = 93;
		turretNormals[151] = 85;
		turretNormals[152] = 25;
		turretNormals[153] = 35;
		turretNormals[154] = 122;
		turretNormals[155] = 25;
		turretNormals[156] = 35;
		turretNormals[157] = 122;
		turretNormals[158] = 25;
		turretNormals[159] = 35;
		turretNormals[160] = 122;
		turretNormals[161] = 25;
		turretNormals[162] = 63;
		turretNormals[163] = 103;
		turretNormals[164] = 46;
		turretNormals[165] = 63;
		turretNormals[166] = 103;
		turretNormals[167] = 46;
		turretNormals[168] = 63;
		turretNormals[169] = 103;
		turretNormals[170] = 46;
		turretNormals[171] = 53;
		turretNormals[172] = 85;
		turretNormals[173] = 81;
		turretNormals[174] = 53;
		turretNormals[175] = 85;
		turretNormals[176] = 81;
		turretNormals[177] = 53;
		turretNormals[178] = 85;
		turretNormals[179] = 81;
		turretNormals[180] = 104;
		turretNormals[181] = -16;
		turretNormals[182] = -75;
		turretNormals[183] = 104;
		turretNormals[184] = -16;
		turretNormals[185] = -75;
		turretNormals[186] = 104;
		turretNormals[187] = -16;
		turretNormals[188] = -75;
		turretNormals[189] = 115;
		turretNormals[190] = 43;
		turretNormals[191] = -41;
		turretNormals[192] = 115;
		turretNormals[193] = 43;
		turretNormals[194] = -41;
		turretNormals[195] = 115;
		turretNormals[196] = 43;
		turretNormals[197] = -41;
		turretNormals[198] = 103;
		turretNormals[199] = 24;
		turretNormals[200] = -74;
		turretNormals[201] = 103;
		turretNormals[202] = 24;
		turretNormals[203] = -74;
		turretNormals[204] = 103;
		turretNormals[205] = 24;
		turretNormals[206] = -74;
		turretNormals[207] = 74;
		turretNormals[208] = 43;
		turretNormals[209] = -97;
		turretNormals[210] = 74;
		turretNormals[211] = 43;
		turretNormals[212] = -97;
		turretNormals[213] = 74;
		turretNormals[214] = 43;
		turretNormals[215] = -97;
		turretNormals[216] = -40;
		turretNormals[217] = -16;
		turretNormals[218] = -122;
		turretNormals[219] = -40;
		turretNormals[220] = -16;
		turretNormals[221] = -122;
		turretNormals[222] = -40;
		turretNormals[223] = -16;
		turretNormals[224] = -122;
		turretNormals[225] = -3;
		turretNormals[226] = 43;
		turretNormals[227] = -122;
		turretNormals[228] = -3;
		turretNormals[229] = 43;
		turretNormals[230] = -122;
		turretNormals[231] = -3;
		turretNormals[232] = 43;
		turretNormals[233] = -122;
		turretNormals[234] = -39;
		turretNormals[235] = 24;
		turretNormals[236] = -121;
		turretNormals[237] = -39;
		turretNormals[238] = 24;
		turretNormals[239] = -121;
		turretNormals[240] = -39;
		turretNormals[241] = 24;
		turretNormals[242] = -121;
		turretNormals[243] = -69;
		turretNormals[244] = 43;
		turretNormals[245] = -100;
		turretNormals[246] = -69;
		turretNormals[247] = 43;
		turretNormals[248] = -100;
		turretNormals[249] = -69;
		turretNormals[250] = 43;
		turretNormals[251] = -100;
		turretNormals[252] = -128;
		turretNormals[253] = -16;
		turretNormals[255] = -128;
		turretNormals[256] = -16;
		turretNormals[258] = -128;
		turretNormals[259] = -16;
		turretNormals[261] = -117;
		turretNormals[262] = 43;
		turretNormals[263] = -35;
		turretNormals[264] = -117;
		turretNormals[265] = 43;
		turretNormals[266] = -35;
		turretNormals[267] = -117;
		turretNormals[268] = 43;
		turretNormals[269] = -35;
		turretNormals[270] = -127;
		turretNormals[271] = 24;
		turretNormals[273] = -127;
		turretNormals[274] = 24;
		turretNormals[276] = -127;
		turretNormals[277] = 24;
		turretNormals[279] = -117;
		turretNormals[280] = 43;
		turretNormals[281] = 35;
		turretNormals[282] = -117;
		turretNormals[283] = 43;
		turretNormals[284] = 35;
		turretNormals[285] = -117;
		turretNormals[286] = 43;
		turretNormals[287] = 35;
		turretNormals[288] = -40;
		turretNormals[289] = -16;
		turretNormals[290] = 122;
		turretNormals[291] = -40;
		turretNormals[292] = -16;
		turretNormals[293] = 122;
		turretNormals[294] = -40;
		turretNormals[295] = -16;
		turretNormals[296] = 122;
		turretNormals[297] = -69;
		turretNormals[298] = 43;
		turretNormals[299] = 100;
		turretNormals[300] = -69;
		turretNormals[301] = 43;
		turretNormals[302] = 100;
		turretNormals[303] = -69;
		turretNormals[304] = 43;
		turretNormals[305] = 100;
		turretNormals[306] = -39;
		turretNormals[307] = 24;
		turretNormals[308] = 121;
		turretNormals[309] = -39;
		turretNormals[310] = 24;
		turretNormals[311] = 121;
		turretNormals[312] = -39;
		turretNormals[313] = 24;
		turretNormals[314] = 121;
		turretNormals[315] = -3;
		turretNormals[316] = 43;
		turretNormals[317] = 122;
		turretNormals[318] = -3;
		turretNormals[319] = 43;
		turretNormals[320] = 122;
		turretNormals[321] = -3;
		turretNormals[322] = 43;
		turretNormals[323] = 122;
		turretNormals[324] = 104;
		turretNormals[325] = -16;
		turretNormals[326] = 75;
		turretNormals[327] = 104;
		turretNormals[328] = -16;
		turretNormals[329] = 75;
		turretNormals[330] = 104;
		turretNormals[331] = -16;
		turretNormals[332] = 75;
		turretNormals[333] = 74;
		turretNormals[334] = 43;
		turretNormals[335] = 97;
		turretNormals[336] = 74;
		turretNormals[337] = 43;
		turretNormals[338] = 97;
		turretNormals[339] = 74;
		turretNormals[340] = 43;
		turretNormals[341] = 97;
		turretNormals[342] = 103;
		turretNormals[343] = 24;
		turretNormals[344] = 74;
		turretNormals[345] = 103;
		turretNormals[346] = 24;
		turretNormals[347] = 74;
		turretNormals[348] = 103;
		turretNormals[349] = 24;
		turretNormals[350] = 74;
		turretNormals[351] = 115;
		turretNormals[352] = 43;
		turretNormals[353] = 41;
		turretNormals[354] = 115;
		turretNormals[355] = 43;
		turretNormals[356] = 41;
		turretNormals[357] = 115;
		turretNormals[358] = 43;
		turretNormals[359] = 41;
		turretNormals[360] = 3;
		turretNormals[361] = -43;
		turretNormals[362] = -122;
		turretNormals[363] = 3;
		turretNormals[364] = -43;
		turretNormals[365] = -122;
		turretNormals[366] = 3;
		turretNormals[367] = -43;
		turretNormals[368] = -122;
		turretNormals[369] = 40;
		turretNormals[370] = 16;
		turretNormals[371] = -122;
		turretNormals[372] = 40;
		turretNormals[373] = 16;
		turretNormals[374] = -122;
		turretNormals[375] = 40;
		turretNormals[376] = 16;
		turretNormals[377] = -122;
		turretNormals[378] = 39;
		turretNormals[379] = -24;
		turretNormals[380] = -121;
		turretNormals[381] = 39;
		turretNormals[382] = -24;
		turretNormals[383] = -121;
		turretNormals[384] = 39;
		turretNormals[385] = -24;
		turretNormals[386] = -121;
		turretNormals[387] = 69;
		turretNormals[388] = -43;
		turretNormals[389] = -100;
		turretNormals[390] = 69;
		turretNormals[391] = -43;
		turretNormals[392] = -100;
		turretNormals[393] = 69;
		turretNormals[394] = -43;
		turretNormals[395] = -100;
		turretNormals[396] = -115;
		turretNormals[397] = -43;
		turretNormals[398] = -41;
		turretNormals[399] = -115;
		turretNormals[400] = -43;
		turretNormals[401] = -41;
		turretNormals[402] = -115;
		turretNormals[403] = -43;
		turretNormals[404] = -41;
		turretNormals[405] = -104;
		turretNormals[406] = 16;
		turretNormals[407] = -75;
		turretNormals[408] = -104;
		turretNormals[409] = 16;
		turretNormals[410] = -75;
		turretNormals[411] = -104;
		turretNormals[412] = 16;
		turretNormals[413] = -75;
		turretNormals[414] = -103;
		turretNormals[415] = -24;
		turretNormals[416] = -74;
		turretNormals[417] = -103;
		turretNormals[418] = -24;
		turretNormals[419] = -74;
		turretNormals[420] = -103;
		turretNormals[421] = -24;
		turretNormals[422] = -74;
		turretNormals[423] = -74;
		turretNormals[424] = -43;
		turretNormals[425] = -97;
		turretNormals[426] = -74;
		turretNormals[427] = -43;
		turretNormals[428] = -97;
		turretNormals[429] = -74;
		turretNormals[430] = -43;
		turretNormals[431] = -97;
		turretNormals[432] = -74;
		turretNormals[433] = -43;
		turretNormals[434] = 97;
		turretNormals[435] = -74;
		turretNormals[436] = -43;
		turretNormals[437] = 97;
		turretNormals[438] = -74;
		turretNormals[439] = -43;
		turretNormals[440] = 97;
		turretNormals[441] = -104;
		turretNormals[442] = 16;
		turretNormals[443] = 75;
		turretNormals[444] = -104;
		turretNormals[445] = 16;
		turretNormals[446] = 75;
		turretNormals[447] = -104;
		turretNormals[448] = 16;
		turretNormals[449] = 75;
		turretNormals[450] = -103;
		turretNormals[451] = -24;
		turretNormals[452] = 74;
		turretNormals[453] = -103;
		turretNormals[454] = -24;
		turretNormals[455] = 74;
		turretNormals[456] = -103;
		turretNormals[457] = -24;
		turretNormals[458] = 74;
		turretNormals[459] = -115;
		turretNormals[460] = -43;
		turretNormals[461] = 41;
		turretNormals[462] = -115;
		turretNormals[463] = -43;
		turretNormals[464] = 41;
		turretNormals[465] = -115;
		turretNormals[466] = -43;
		turretNormals[467] = 41;
		turretNormals[468] = 69;
		turretNormals[469] = -43;
		turretNormals[470] = 100;
		turretNormals[471] = 69;
		turretNormals[472] = -43;
		turretNormals[473] = 100;
		turretNormals[474] = 69;
		turretNormals[475] = -43;
		turretNormals[476] = 100;
		turretNormals[477] = 40;
		turretNormals[478] = 16;
		turretNormals[479] = 122;
		turretNormals[480] = 40;
		turretNormals[481] = 16;
		turretNormals[482] = 122;
		turretNormals[483] = 40;
		turretNormals[484] = 16;
		turretNormals[485] = 122;
		turretNormals[486] = 39;
		turretNormals[487] = -24;
		turretNormals[488] = 121;
		turretNormals[489] = 39;
		turretNormals[490] = -24;
		turretNormals[491] = 121;
		turretNormals[492] = 39;
		turretNormals[493] = -24;
		turretNormals[494] = 121;
		turretNormals[495] = 3;
		turretNormals[496] = -43;
		turretNormals[497] = 122;
		turretNormals[498] = 3;
		turretNormals[499] = -43;
		turretNormals[500] = 122;
		turretNormals[501] = 3;
		turretNormals[502] = -43;
		turretNormals[503] = 122;
		turretNormals[504] = 117;
		turretNormals[505] = -43;
		turretNormals[506] = -35;
		turretNormals[507] = 117;
		turretNormals[508] = -43;
		turretNormals[509] = -35;
		turretNormals[510] = 117;
		turretNormals[511] = -43;
		turretNormals[512] = -35;
		turretNormals[513] = 127;
		turretNormals[514] = 16;
		turretNormals[516] = 127;
		turretNormals[517] = 16;
		turretNormals[519] = 127;
		turretNormals[520] = 16;
		turretNormals[522] = 127;
		turretNormals[523] = -24;
		turretNormals[525] = 127;
		turretNormals[526] = -24;
		turretNormals[528] = 127;
		turretNormals[529] = -24;
		turretNormals[531] = 117;
		turretNormals[532] = -43;
		turretNormals[533] = 35;
		turretNormals[534] = 117;
		turretNormals[535] = -43;
		turretNormals[536] = 35;
		turretNormals[537] = 117;
		turretNormals[538] = -43;
		turretNormals[539] = 35;
		turretNormals[540] = 13;
		turretNormals[541] = -122;
		turretNormals[542] = -41;
		turretNormals[543] = 13;
		turretNormals[544] = -122;
		turretNormals[545] = -41;
		turretNormals[546] = 13;
		turretNormals[547] = -122;
		turretNormals[548] = -41;
		turretNormals[549] = 61;
		turretNormals[550] = -85;
		turretNormals[551] = -75;
		turretNormals[552] = 61;
		turretNormals[553] = -85;
		turretNormals[554] = -75;
		turretNormals[555] = 61;
		turretNormals[556] = -85;
		turretNormals[557] = -75;
		turretNormals[558] = 24;
		turretNormals[559] = -103;
		turretNormals[560] = -74;
		turretNormals[561] = 24;
		turretNormals[562] = -103;
		turretNormals[563] = -74;
		turretNormals[564] = 24;
		turretNormals[565] = -103;
		turretNormals[566] = -74;
		turretNormals[567] = -5;
		turretNormals[568] = -85;
		turretNormals[569] = -97;
		turretNormals[570] = -5;
		turretNormals[571] = -85;
		turretNormals[572] = -97;
		turretNormals[573] = -5;
		turretNormals[574] = -85;
		turretNormals[575] = -97;
		turretNormals[576] = -35;
		turretNormals[577] = -122;
		turretNormals[578] = -25;
		turretNormals[579] = -35;
		turretNormals[580] = -122;
		turretNormals[581] = -25;
		turretNormals[582] = -35;
		turretNormals[583] = -122;
		turretNormals[584] = -25;
		turretNormals[585] = -53;
		turretNormals[586] = -85;
		turretNormals[587] = -81;
		turretNormals[588] = -53;
		turretNormals[589] = -85;
		turretNormals[590] = -81;
		turretNormals[591] = -53;
		turretNormals[592] = -85;
		turretNormals[593] = -81;
		turretNormals[594] = -63;
		turretNormals[595] = -103;
		turretNormals[596] = -46;
		turretNormals[597] = -63;
		turretNormals[598] = -103;
		turretNormals[599] = -46;
		turretNormals[600] = -63;
		turretNormals[601] = -103;
		turretNormals[602] = -46;
		turretNormals[603] = -93;
		turretNormals[604] = -85;
		turretNormals[605] = -25;
		turretNormals[606] = -93;
		turretNormals[607] = -85;
		turretNormals[608] = -25;
		turretNormals[609] = -93;
		turretNormals[610] = -85;
		turretNormals[611] = -25;
		turretNormals[612] = -35;
		turretNormals[613] = -122;
		turretNormals[614] = 25;
		turretNormals[615] = -35;
		turretNormals[616] = -122;
		turretNormals[617] = 25;
		turretNormals[618] = -35;
		turretNormals[619] = -122;
		turretNormals[620] = 25;
		turretNormals[621] = -93;
		turretNormals[622] = -85;
		turretNormals[623] = 25;
		turretNormals[624] = -93;
		turretNormals[625] = -85;
		turretNormals[626] = 25;
		turretNormals[627] = -93;
		turretNormals[628] = -85;
		turretNormals[629] = 25;
		turretNormals[630] = -63;
		turretNormals[631] = -103;
		turretNormals[632] = 46;
		turretNormals[633] = -63;
		turretNormals[634] = -103;
		turretNormals[635] = 46;
		turretNormals[636] = -63;
		turretNormals[637] = -103;
		turretNormals[638] = 46;
		turretNormals[639] = -53;
		turretNormals[640] = -85;
		turretNormals[641] = 81;
		turretNormals[642] = -53;
		turretNormals[643] = -85;
		turretNormals[644] = 81;
		turretNormals[645] = -53;
		turretNormals[646] = -85;
		turretNormals[647] = 81;
		turretNormals[648] = 43;
		turretNormals[649] = -122;
		turretNormals[651] = 43;
		turretNormals[652] = -122;
		turretNormals[654] = 43;
		turretNormals[655] = -122;
		turretNormals[657] = 90;
		turretNormals[658] = -85;
		turretNormals[659] = -35;
		turretNormals[660] = 90;
		turretNormals[661] = -85;
		turretNormals[662] = -35;
		turretNormals[663] = 90;
		turretNormals[664] = -85;
		turretNormals[665] = -35;
		turretNormals[666] = 78;
		turretNormals[667] = -103;
		turretNormals[669] = 78;
		turretNormals[670] = -103;
		turretNormals[672] = 78;
		turretNormals[673] = -103;
		turretNormals[675] = 90;
		turretNormals[676] = -85;
		turretNormals[677] = 35;
		turretNormals[678] = 90;
		turretNormals[679] = -85;
		turretNormals[680] = 35;
		turretNormals[681] = 90;
		turretNormals[682] = -85;
		turretNormals[683] = 35;
		turretNormals[684] = 13;
		turretNormals[685] = -122;
		turretNormals[686] = 41;
		turretNormals[687] = 13;
		turretNormals[688] = -122;
		turretNormals[689] = 41;
		turretNormals[690] = 13;
		turretNormals[691] = -122;
		turretNormals[692] = 41;
		turretNormals[693] = -5;
		turretNormals[694] = -85;
		turretNormals[695] = 97;
		turretNormals[696] = -5;
		turretNormals[697] = -85;
		turretNormals[698] = 97;
		turretNormals[699] = -5;
		turretNormals[700] = -85;
		turretNormals[701] = 97;
		turretNormals[702] = 24;
		turretNormals[703] = -103;
		turretNormals[704] = 74;
		turretNormals[705] = 24;
		turretNormals[706] = -103;
		turretNormals[707] = 74;
		turretNormals[708] = 24;
		turretNormals[709] = -103;
		turretNormals[710] = 74;
		turretNormals[711] = 61;
		turretNormals[712] = -85;
		turretNormals[713] = 75;
		turretNormals[714] = 61;
		turretNormals[715] = -85;
		turretNormals[716] = 75;
		turretNormals[717] = 61;
		turretNormals[718] = -85;
		turretNormals[719] = 75;
	}

	/**
	 * Two floats per turret vertex. A few values fall slightly outside 0..1, such as 1.013884 and
	 * -0.012242, so what those corners sample depends on the wrap mode set on the texture when
	 * GlHelper loaded it.
	 */
	private static final float turretTexCoords[] = { 0.579678f, 0.75735f,
			0.849412f, 0.757351f, 0.638131f, 0.937254f, 0.496327f, 0.500821f,
			0.76606f, 0.500821f, 0.579678f, 0.75735f, 0.849412f, 0.757351f,
			0.579678f, 0.75735f, 0.76606f, 0.500821f, 0.76606f, 0.500821f,
			0.955224f, 0.500821f, 0.849412f, 0.757351f, 0.27811f, 0.659364f,
			0.361458f, 0.915895f, 0.125074f, 0.770548f, 0.496327f, 0.500821f,
			0.579678f, 0.75735f, 0.27811f, 0.659364f, 0.361458f, 0.915895f,
			0.27811f, 0.659364f, 0.579678f, 0.75735f, 0.579678f, 0.75735f,
			0.638131f, 0.937254f, 0.361458f, 0.915895f, 0.27811f, 0.342279f,
			0.05989f, 0.500821f, 0.125074f, 0.231093f, 0.496327f, 0.500821f,
			0.27811f, 0.659364f, 0.27811f, 0.342279f, 0.05989f, 0.500821f,
			0.27811f, 0.342279f, 0.27811f, 0.659364f, 0.27811f, 0.659364f,
			0.125074f, 0.770548f, 0.05989f, 0.500821f, 0.579678f, 0.244291f,
			0.361458f, 0.085747f, 0.638131f, 0.064389f, 0.496327f, 0.500821f,
			0.27811f, 0.342279f, 0.579678f, 0.244291f, 0.361458f, 0.085747f,
			0.579678f, 0.244291f, 0.27811f, 0.342279f, 0.27811f, 0.342279f,
			0.125074f, 0.231093f, 0.361458f, 0.085747f, 0.76606f, 0.500821f,
			0.849412f, 0.244291f, 0.955224f, 0.500821f, 0.496327f, 0.500821f,
			0.579678f, 0.244291f, 0.76606f, 0.500821f, 0.849412f, 0.244291f,
			0.76606f, 0.500821f, 0.579678f, 0.244291f, 0.579678f, 0.244291f,
			0.638131f, 0.064389f, 0.849412f, 0.244291f, 0.98428f, 0.659365f,
			0.86758f, 0.770548f, 0.797898f, 0.915899f, 0.955224f, 0.500821f,
			0.98428f, 0.659365f, 0.849412f, 0.757351f, 0.797898f, 0.915899f,
			0.849412f, 0.757351f, 0.98428f, 0.659365f, 0.849412f, 0.757351f,
			0.797898f, 0.915899f, 0.638131f, 0.937254f, 0.496327f, 1.013884f,
			0.354524f, 0.937254f, 0.194755f, 0.915899f, 0.638131f, 0.937254f,
			0.496327f, 1.013884f, 0.361458f, 0.915895f, 0.194755f, 0.915899f,
			0.361458f, 0.915895f, 0.496327f, 1.013884f, 0.361458f, 0.915895f,
			0.194755f, 0.915899f, 0.125074f, 0.770548f, 0.008374f, 0.659365f,
			0.03743f, 0.500821f, 0.008374f, 0.342279f, 0.125074f, 0.770548f,
			0.008374f, 0.659365f, 0.05989f, 0.500821f, 0.008374f, 0.342279f,
			0.05989f, 0.500821f, 0.008374f, 0.659365f, 0.05989f, 0.500821f,
			0.008374f, 0.342279f, 0.125074f, 0.231093f, 0.194755f, 0.085745f,
			0.354524f, 0.064389f, 0.496327f, -0.012242f, 0.125074f, 0.231093f,
			0.194755f, 0.085745f, 0.361458f, 0.085747f, 0.496327f, -0.012242f,
			0.361458f, 0.085747f, 0.194755f, 0.085745f, 0.361458f, 0.085747f,
			0.496327f, -0.012242f, 0.638131f, 0.064389f, 0.797898f, 0.085745f,
			0.86758f, 0.231093f, 0.98428f, 0.342279f, 0.638131f, 0.064389f,
			0.797898f, 0.085745f, 0.849412f, 0.244291f, 0.98428f, 0.342279f,
			0.849412f, 0.244291f, 0.797898f, 0.085745f, 0.849412f, 0.244291f,
			0.98428f, 0.342279f, 0.955224f, 0.500821f, 0.496327f, 1.013884f,
			0.631196f, 0.915895f, 0.354524f, 0.937254f, 0.638131f, 0.937254f,
			0.797898f, 0.915899f, 0.496327f, 1.013884f, 0.631196f, 0.915895f,
			0.496327f, 1.013884f, 0.797898f, 0.915899f, 0.797898f, 0.915899f,
			0.86758f, 0.770548f, 0.631196f, 0.915895f, 0.008374f, 0.659365f,
			0.143242f, 0.757351f, 0.03743f, 0.500821f, 0.125074f, 0.770548f,
			0.194755f, 0.915899f, 0.008374f, 0.659365f, 0.143242f, 0.757351f,
			0.008374f, 0.659365f, 0.194755f, 0.915899f, 0.194755f, 0.915899f,
			0.354524f, 0.937254f, 0.143242f, 0.757351f, 0.194755f, 0.085745f,
			0.143242f, 0.244291f, 0.354524f, 0.064389f, 0.125074f, 0.231093f,
			0.008374f, 0.342279f, 0.194755f, 0.085745f, 0.143242f, 0.244291f,
			0.194755f, 0.085745f, 0.008374f, 0.342279f, 0.008374f, 0.342279f,
			0.03743f, 0.500821f, 0.143242f, 0.244291f, 0.797898f, 0.085745f,
			0.631196f, 0.085747f, 0.86758f, 0.231093f, 0.638131f, 0.064389f,
			0.496327f, -0.012242f, 0.797898f, 0.085745f, 0.631196f, 0.085747f,
			0.797898f, 0.085745f, 0.496327f, -0.012242f, 0.496327f, -0.012242f,
			0.354524f, 0.064389f, 0.631196f, 0.085747f, 0.98428f, 0.659365f,
			0.932763f, 0.500821f, 0.86758f, 0.770548f, 0.955224f, 0.500821f,
			0.98428f, 0.342279f, 0.98428f, 0.659365f, 0.932763f, 0.500821f,
			0.98428f, 0.659365f, 0.98428f, 0.342279f, 0.98428f, 0.342279f,
			0.86758f, 0.231093f, 0.932763f, 0.500821f, 0.714545f, 0.659364f,
			0.496327f, 0.500821f, 0.412977f, 0.75735f, 0.86758f, 0.770548f,
			0.714545f, 0.659364f, 0.631196f, 0.915895f, 0.412977f, 0.75735f,
			0.631196f, 0.915895f, 0.714545f, 0.659364f, 0.631196f, 0.915895f,
			0.412977f, 0.75735f, 0.354524f, 0.937254f, 0.412977f, 0.75735f,
			0.496327f, 0.500821f, 0.226594f, 0.500821f, 0.354524f, 0.937254f,
			0.412977f, 0.75735f, 0.143242f, 0.757351f, 0.226594f, 0.500821f,
			0.143242f, 0.757351f, 0.412977f, 0.75735f, 0.143242f, 0.757351f,
			0.226594f, 0.500821f, 0.03743f, 0.500821f, 0.226594f, 0.500821f,
			0.496327f, 0.500821f, 0.412977f, 0.244291f, 0.03743f, 0.500821f,
			0.226594f, 0.500821f, 0.143242f, 0.244291f, 0.412977f, 0.244291f,
			0.143242f, 0.244291f, 0.226594f, 0.500821f, 0.143242f, 0.244291f,
			0.412977f, 0.244291f, 0.354524f, 0.064389f, 0.714545f, 0.342279f,
			0.496327f, 0.500821f, 0.714545f, 0.659364f, 0.86758f, 0.770548f,
			0.932763f, 0.500821f, 0.714545f, 0.659364f, 0.714545f, 0.342279f,
			0.714545f, 0.659364f, 0.932763f, 0.500821f, 0.932763f, 0.500821f,
			0.86758f, 0.231093f, 0.714545f, 0.342279f, 0.412977f, 0.244291f,
			0.496327f, 0.500821f, 0.714545f, 0.342279f, 0.354524f, 0.064389f,
			0.412977f, 0.244291f, 0.631196f, 0.085747f, 0.714545f, 0.342279f,
			0.631196f, 0.085747f, 0.412977f, 0.244291f, 0.631196f, 0.085747f,
			0.714545f, 0.342279f, 0.86758f, 0.231093f };

	/**
	 * Every entry is 3, so drawFire issues one glDrawArrays call per triangle. The entries must
	 * still sum to the vertex count, which is 240 for the 720-byte normal array.
	 */
	private static final int turretPartSizes[] = new int[] { 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3 };

	/**
	 * Same values as the body material. drawFire passes them to GlHelper.setMaterial together with
	 * 64.0f.
	 */
	private static final float turretAmbient[] = { 0.2f, 0.2f, 0.2f, 1.0f };
	private static final float turretEmissive[] = { 0.0f, 0.0f, 0.0f, 1.0f };
	private static final float turretDiffuse[] = { 1.0f, 1.0f, 1.0f, 1.0f };
	private static final float turretSpecular[] = { 1.0f, 1.0f, 1.0f, 1.0f };

	/**
	 * Turret buffers, set only by the int constructor; they stay null in an instance made with the
	 * no-argument constructor.
	 */
	private java.nio.ByteBuffer turretVertexBuffer;
	private java.nio.ByteBuffer turretNormalBuffer;
	private java.nio.FloatBuffer turretTexCoordBuffer;

	/**
	 * Copies the body arrays into direct NIO buffers, the kind the Android GL10 pointer calls read
	 * from. The turret buffers stay null.
	 */
	public BulletModel() {
		// Vertex data is one byte per component, so the buffer size equals the array length and
		// byte order has no effect.
		bodyVertexBuffer = java.nio.ByteBuffer.allocateDirect(bodyVertices.length);
		bodyVertexBuffer.put(bodyVertices);
		// put advances the position to the end. Rewinding to 0 makes GL read from the first vertex
		// when the buffer is later passed to glVertexPointer.
		bodyVertexBuffer.position(0);

		bodyNormalBuffer = java.nio.ByteBuffer.allocateDirect(bodyNormals.length);
		bodyNormalBuffer.put(bodyNormals);
		bodyNormalBuffer.position(0);

		// Each float takes four bytes, hence length * 4.
		java.nio.ByteBuffer bb = java.nio.ByteBuffer.allocateDirect(bodyTexCoords.length * 4);
		// allocateDirect starts in big-endian order, but GL reads the bytes as native floats. The
		// order must be switched before asFloatBuffer, because the view keeps the byte order it
		// had when it was created.
		bb.order(java.nio.ByteOrder.nativeOrder());
		bodyTexCoordBuffer = bb.asFloatBuffer();
		bodyTexCoordBuffer.put(bodyTexCoords);
		// Same rewind as above; without it the float buffer's position would sit past the last
		// coordinate.
		bodyTexCoordBuffer.position(0);
	}

	/**
	 * Builds only the turret buffers, using the same steps as the no-argument constructor; the
	 * body buffers stay null.
	 */
	public BulletModel(int i) {
		turretVertexBuffer = java.nio.ByteBuffer.allocateDirect(turretVertices.length);
		turretVertexBuffer.put(turretVertices);
		turretVertexBuffer.position(0);

		turretNormalBuffer = java.nio.ByteBuffer.allocateDirect(turretNormals.length);
		turretNormalBuffer.put(turretNormals);
		turretNormalBuffer.position(0);

		// Four bytes per float and native order, for the same reasons as bodyTexCoordBuffer.
		java.nio.ByteBuffer bb = java.nio.ByteBuffer.allocateDirect(turretTexCoords.length * 4);
		bb.order(java.nio.ByteOrder.nativeOrder());
		turretTexCoordBuffer = bb.asFloatBuffer();
		turretTexCoordBuffer.put(turretTexCoords);
		turretTexCoordBuffer.position(0);
	}

	/**
	 * Draws the body mesh with texture bodyTextures[frame]. The mesh is centred, scaled to one
	 * unit along z and moved 5 units down -z. It needs an instance from the no-argument
	 * constructor and a prior loadBodyTextures call. A frame outside 0..2 throws
	 * ArrayIndexOutOfBoundsException at the bind, after bodyFrame has already been updated.
	 */
	public void drawBody(GL10 gl, int frame) {
		// The chosen frame is kept after the call.
		bodyFrame = frame;

		// GL draws with whichever texture is bound to GL_TEXTURE_2D, so the bind must come before
		// glDrawArrays. It also replaces the caller's bound texture, which is not restored
		// afterwards.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, bodyTextures[frame]);

		// GlHelper.enableClientStates pairs with GlHelper.disableClientStates at the end of the
		// method. An exception between the two would skip the second call.
		GlHelper.enableClientStates(gl);

		// Counter-clockwise winding counts as front-facing, which matters wherever face culling is
		// enabled. Strips alternate their winding internally, and GL compensates for that within
		// each strip.
		gl.glFrontFace(GL10.GL_CCW);
		// Three GL_BYTE components per vertex with stride 0 (tightly packed), matching the layout
		// of bodyVertices.
		gl.glVertexPointer(3, GL10.GL_BYTE, 0, bodyVertexBuffer);
		// Two floats per vertex, tightly packed, matching bodyTexCoords.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, bodyTexCoordBuffer);
		// A normal always has three components, so only the type and stride are given.
		gl.glNormalPointer(GL10.GL_BYTE, 0, bodyNormalBuffer);

		// The 64f sits between specular and emissive in GlHelper.setMaterial's argument list. The
		// colour arrays are static and shared by every instance.
		GlHelper.setMaterial(gl, bodyAmbient, bodyDiffuse, bodySpecular, 64f,
				bodyEmissive);

		// Saves the caller's current matrix so the transforms below affect only this mesh;
		// glPopMatrix restores it.
		gl.glPushMatrix();
		// GL multiplies each new transform on the right, so these three calls act on a vertex in
		// reverse order: shift by (-87, -121, 98), scale by 1/60, then move 5 units along -z. For
		// example, (82, 116, -68) becomes (-5, -5, 30), then about (-0.083, -0.083, 0.5), then
		// (-0.083, -0.083, -4.5).
		gl.glTranslatef(0f, 0f, -5f);
		// The z range of 60 (from -128 to -68) becomes exactly 1 unit, and the x span of 14
		// becomes about 0.23.
		gl.glScalef(1f / 60f, 1f / 60f, 1f / 60f);
		// These are the midpoints of the vertex ranges: (80 + 94) / 2 = 87, (115 + 127) / 2 = 121
		// and (-128 + -68) / 2 = -98. The mesh is therefore centred on the origin before scaling.
		gl.glTranslatef(-87f, -121f, 98f);

		// offset is the first vertex of the next strip. After the two 24-vertex strips it is 48,
		// and each later strip starts where the previous one ended.
		int offset = 0;
		for (int i = 0; i < bodyPartSizes.length; i++) {
			// One call per strip: the first covers vertices 0..23, the second 24..47, the third
			// 48..51, and so on.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, bodyPartSizes[i]);
			offset += bodyPartSizes[i];
		}

		// Restores the matrix saved by glPushMatrix, so the caller's next object starts from the
		// caller's own transform.
		gl.glPopMatrix();

		// Runs after the pop, mirroring the order of the setup steps.
		GlHelper.disableClientStates(gl);
	}

	/**
	 * Decodes the bul drawable and uploads it three times into new texture names, once through
	 * each GlHelper load method. GL calls need a current context, so this must run on the GL
	 * thread. Texture names are lost with the context, so it must run again once the context is
	 * recreated. Each call generates three new names and overwrites bodyTextures.
	 */
	public void loadBodyTextures(GL10 gl, Context context) {

		// openRawResource reads the file's bytes unchanged, and BitmapFactory does the image
		// decoding.
		InputStream is = context.getResources().openRawResource(R.drawable.bul);
		Bitmap bitmap;
		// The finally block closes the stream whether or not decoding throws. An IOException from
		// close is ignored, while an exception from decodeStream still propagates after the close.
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {

			}
		}

		// Generates three names in one call and writes them into bodyTextures starting at index 0.
		gl.glGenTextures(3, bodyTextures, 0);

		// Texture uploads act on the texture bound to GL_TEXTURE_2D, so each name is bound right
		// before the GlHelper call that fills it. Index 0 gets the nearest version, which frame 0
		// selects.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, bodyTextures[0]);
		GlHelper.loadNearestTexture(gl, bitmap);

		// Same bitmap into the second name, which drawBody uses for frame 1.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, bodyTextures[1]);
		GlHelper.loadLinearTexture(gl, bitmap);

		// Third name, used for frame 2.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, bodyTextures[2]);
		GlHelper.loadMipmapTexture(gl, bitmap);
	}

	/**
	 * Same as drawBody except for the transform. The mesh is centred and scaled, then turned half
	 * a turn about the y axis, with no z shift, so it sits at the current origin. For example,
	 * (82, 116, -68) becomes (-5, -5, 30), then about (-0.083, -0.083, 0.5), then (0.083, -0.083,
	 * -0.5) after the rotation.
	 */
	public void drawBodyFlipped(GL10 gl, int frame) {
		bodyFrame = frame;

		gl.glBindTexture(GL10.GL_TEXTURE_2D, bodyTextures[frame]);

		GlHelper.enableClientStates(gl);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_BYTE, 0, bodyVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, bodyTexCoordBuffer);
		gl.glNormalPointer(GL10.GL_BYTE, 0, bodyNormalBuffer);

		GlHelper.setMaterial(gl, bodyAmbient, bodyDiffuse, bodySpecular, 64f,
				bodyEmissive);

		gl.glPushMatrix();
		// A 180-degree turn about y maps (x, y, z) to (-x, y, -z). Unlike a negative scale, this
		// is a true rotation, so triangle winding is unchanged and the GL_CCW front-face setting
		// still holds.
		gl.glRotatef(180f, 0f, 1f, 0f);
		// Same 1/60 scale as drawBody, applied after the shift below.
		gl.glScalef(1f / 60f, 1f / 60f, 1f / 60f);
		// Same midpoint shift as drawBody; as the last call, it acts on the vertices first.
		gl.glTranslatef(-87f, -121f, 98f);

		// Same strip walk as drawBody. Both methods read bodyPartSizes, so they stay in step with
		// the buffers.
		int offset = 0;
		for (int i = 0; i < bodyPartSizes.length; i++) {
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, bodyPartSizes[i]);
			offset += bodyPartSizes[i];
		}

		gl.glPopMatrix();

		GlHelper.disableClientStates(gl);
	}

	/**
	 * Builds the same three-way set as loadBodyTextures, but from the fire image into
	 * fireTextures. The order nearest, linear, mipmap has to match the body set, because drawFire
	 * indexes this array with the same frame values. The same rules apply: it needs the GL thread
	 * and must be repeated after the context is lost.
	 */
	public void loadFireTextures(GL10 gl, Context context) {
		// Same decode-and-close pattern as loadBodyTextures, reading the fire drawable instead.
		InputStream is = context.getResources().openRawResource(R.drawable.fire);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {

			}
		}

		// Writes three new names over fireTextures. Each name is bound before its GlHelper upload
		// because the upload targets the bound texture.
		gl.glGenTextures(3, fireTextures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, fireTextures[0]);
		GlHelper.loadNearestTexture(gl, bitmap);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, fireTextures[1]);
		GlHelper.loadLinearTexture(gl, bitmap);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, fireTextures[2]);
		GlHelper.loadMipmapTexture(gl, bitmap);
	}

	/**
	 * Draws the turret mesh with a fire texture. Only an instance built with the int constructor
	 * has turret buffers; a body instance passes null to the pointer calls. The frame picks the
	 * fire texture, 0, 1 or 2 as in drawBody.
	 */
	public void drawFire(GL10 gl, int frame) {
		turretFrame = frame;

		// A fire texture is bound here, not a body one, so loadFireTextures must have run on this
		// instance. Before that, fireTextures holds zeros and GL's default texture is used.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, fireTextures[frame]);

		GlHelper.enableClientStates(gl);

		gl.glFrontFace(GL10.GL_CCW);
		// These are the turret buffers. Their layout matches the body calls: three bytes per
		// position, two floats per texture coordinate and byte normals.
		gl.glVertexPointer(3, GL10.GL_BYTE, 0, turretVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, turretTexCoordBuffer);
		gl.glNormalPointer(GL10.GL_BYTE, 0, turretNormalBuffer);

		GlHelper.setMaterial(gl, turretAmbient, turretDiffuse, turretSpecular,
				64.0f, turretEmissive);

		gl.glPushMatrix();
		// Read in reverse, as in drawBody: shift by (-76, -111, 111.5), scale by 1/33, scale by
		// 0.4, then move 3 units along -z. For example, (79, 126, -120) becomes (3, 15, -8.5),
		// then about (0.091, 0.455, -0.258), then (0.036, 0.182, -0.103), then (0.036, 0.182,
		// -3.103).
		gl.glTranslatef(0f, 0f, -3f);
		// The two scales multiply to 0.4 / 33, about 0.0121 per byte unit, so the 33-unit z range
		// ends up about 0.4 long.
		gl.glScalef(0.4f, 0.4f, 0.4f);
		// z spans -128 to -95, which is 33 units, so this scale applies first and brings the mesh
		// to about one unit long.
		gl.glScalef(1f / 33f, 1f / 33f, 1f / 33f);
		// Midpoints of the turret ranges: (60 + 92) / 2 = 76, (95 + 127) / 2 = 111 and (-128 +
		// -95) / 2 = -111.5. The odd z span leaves a half unit in the shift.
		gl.glTranslatef(-76f, -111f, 111.5f);

		// With every entry 3, offset grows by 3 each time (0, 3, 6 and so on), one triangle per
		// call.
		int offset = 0;
		for (int i = 0; i < turretPartSizes.length; i++) {
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, turretPartSizes[i]);
			offset += turretPartSizes[i];
		}

		// Restores the caller's matrix before the client states are turned off, in the reverse
		// order of setup.
		gl.glPopMatrix();

		GlHelper.disableClientStates(gl);

	}

}
